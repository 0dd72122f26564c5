/*
 * Wraps one ProofingCheckBean carrying an id, order code, check status, refuse reason, update time
 * and url.
 */
package com.peltaria.buyhardware.model.bean;

/**
 *
 * 打样审核结果+返回生成的打样单号
 *
 */
public class AuditResult {

    public ProofingCheckBean proofingCheck;

    public static class ProofingCheckBean {
        public int id;
        public String orderCode;
        public int checkStatus;
        public String refuseReason;
        public long updateTime;
        public String url;
    }
}
