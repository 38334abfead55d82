/*
 * Serializable holder for the config part of the initialization response: a nested bean carrying a
 * message about unlimited praise tasks, and a plain string field.
 */
package cn.com.zennotor.govenment.model;

import java.io.Serializable;

public class InitialConfigBean implements Serializable {
    private PraiseUnLimitBean praiseUnlimite;

    public PraiseUnLimitBean getPraiseUnlimite() {
        return praiseUnlimite;
    }

    public void setPraiseUnlimite(PraiseUnLimitBean praiseUnlimite) {
        this.praiseUnlimite = praiseUnlimite;
    }

    /**
     * 是否无限执行点赞任务bean
     */
    public static class PraiseUnLimitBean implements Serializable {
        /**
         * The nested class is static, so it can be created and serialized without an outer
         * instance.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    private String wuzhouDigital;

    public String getWuzhouDigital() {
        return wuzhouDigital;
    }

    public void setWuzhouDigital(String wuzhouDigital) {
        this.wuzhouDigital = wuzhouDigital;
    }
}
