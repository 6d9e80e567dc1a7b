/*
 * Combines a RewardDTO summary with the list of PartnerBean entries. Both getters return the
 * stored references, which are null when unset.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class PartnerMsgBean {

    private RewardDTO reward;
    private List<PartnerBean> datas;

    public RewardDTO getReward() {
        return reward;
    }

    public List<PartnerBean> getDatas() {
        return datas;
    }

    /**
     * Reward totals are kept as strings, so no arithmetic happens here. is_regional_manager is an
     * int flag that reads 0 when unset.
     */
    public static class RewardDTO {

        private int is_regional_manager;
        private String not_extracted_reward;
        private String extracted_reward;
        private String month_reward;

        public int getIs_regional_manager() {
            return is_regional_manager;
        }

        public String getNot_extracted_reward() {
            return not_extracted_reward;
        }

        public String getExtracted_reward() {
            return extracted_reward;
        }

        public String getMonth_reward() {
            return month_reward;
        }
    }
}
