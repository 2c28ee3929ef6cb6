/*
 * Gson-mapped reply of the brand search, holding status code, message and the letter-grouped
 * brands. The oauth/token reply is parsed into the same class, and Gson leaves any key a reply
 * lacks as null.
 */
package valvaria.library.selectcarstyle2.model.bean;

import java.util.List;

/**
 * searchBrand.do 的回复 {code:"000000", message, data{all_brand, all_letter}}；oauth/token 的回复也读进这里（access_token）
 */
public class SearchBrandResposeBean {
    private String code;
    private String message;
    private DataBean data;
    /**
     * Filled only by the token reply; for brand searches it stays null.
     */
    private String access_token;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getAccess_token() {
        return access_token;
    }

    /**
     * all_letter holds the initials; all_brand holds one group per initial.
     */
    public static class DataBean {
        private List<AllBrandBean> all_brand;
        private List<String> all_letter;

        public List<AllBrandBean> getAll_brand() {
            return all_brand;
        }

        public List<String> getAll_letter() {
            return all_letter;
        }
    }
}
