/*
 * Holds one customer-service contact: the company it belongs to, the employee's id and name, and
 * an IM user name and uuid. It has plain getters and setters whose snake_case names match the
 * fields.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.bean;

public class BrandServiceBean {

    /**
     * The company id is numeric, unlike employee_id, which is kept as a string.
     */
    private int company_id;
    private String im_user_name;
    private String company_name;
    private String im_uuid;
    private String employee_id;

    /**
     * Shown together with company_name in the child rows of CarBrandServiceAdapter.
     */
    private String employee_name;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getIm_user_name() {
        return im_user_name;
    }

    public void setIm_user_name(String im_user_name) {
        this.im_user_name = im_user_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getIm_uuid() {
        return im_uuid;
    }

    public void setIm_uuid(String im_uuid) {
        this.im_uuid = im_uuid;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }
}
