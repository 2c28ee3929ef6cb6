package net.telvevio.xiaobihuan.common.entity;

/** 图片列表中的一格: 已上传的图片 (type "image") 或添加按钮 (type "add") */
public class UploadImageBean {
    private String uploadId;
    private String localPath;
    private String type;

    public String getUploadId() { return uploadId; }
    public String getLocalPath() { return localPath; }
    public String getType() { return type; }

    public UploadImageBean(String uploadId, String localPath) {
        this(uploadId, localPath, "image");
    }

    public UploadImageBean(String uploadId, String localPath, String type) {
        this.uploadId = uploadId;
        this.localPath = localPath;
        this.type = type;
    }
}
