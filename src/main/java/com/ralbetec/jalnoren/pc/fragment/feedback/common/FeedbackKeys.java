/*
 * Groups string keys under three nested interfaces: one key-value store key and the names of
 * configuration entries.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.common;

public class FeedbackKeys {

    public interface CustomerServiceKeys{

        //kv中 key值
        String customerServiceUnreadKey = "PC_CUSTOMER_SERVICE_UNREAD_NUMBER";

    }

    public interface ParentCenterKeys{

        //父中心 Matrix 配置
        String parentCenterName = "ParentCenter";
        String parentCenterQrCode = "Matrix_PC_QRCode";
        String parentCenterQuestionConfig = "Matrix_PC_Question_Config";

    }

    public interface QuestionConfigKeys{

        //Matrix 配置 key
        String qrCodeName = "matrix_PC_QRCode";
        /**
         * These names match those in ParentCenterKeys except for the case of the first letter, so
         * they are distinct keys in any string comparison.
         */
        String questionConfigName = "matrix_PC_Question_Config";

    }

}
