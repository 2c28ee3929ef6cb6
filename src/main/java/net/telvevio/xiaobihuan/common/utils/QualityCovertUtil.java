/*
 * Turns a comma-separated list of quality names into their 1-based positions in QUALITIES and
 * keeps the commas. An unknown or empty name leaves an empty slot.
 */
package net.telvevio.xiaobihuan.common.utils;

public class QualityCovertUtil {
    private static String[] QUALITIES = {"原厂件", "品牌件", "副厂件", "再制造", "拆车件", "认证件", "配套件"};

    public static String convert(String qualitys) {
        String[] split = qualitys.split(",");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            String s = split[i];

            if(!StringUtils.isEmpty(s)){
                int qualityKey = getQualityKey(s);
                if(qualityKey != 0){
                    sb.append(qualityKey);
                }
            }

            // "品牌件,,拆车件,X" gives "2,,5,". split drops trailing empty names, so "原厂件," yields "1".
            if(i != split.length -1){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    private static int getQualityKey(String s) {
        for(int i =0;i<QUALITIES.length;i++){
            if(QUALITIES[i].equals(s)){
                return i +1;
            }
        }
        // 0 means no match, so convert writes nothing for that slot.
        return 0;
    }
}
