/*
 * Read-only view of a full-reduction state: int amounts, including next_* counterparts, int flags,
 * and a list of policy entries that each carry only a description. Only getters exist, so every
 * value is set from outside by writing the private fields.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

public class FullReductionBean implements Serializable {
    private String full_reduction_activity_id;
    /**
     * All amounts are ints that default to 0, so an absent value cannot be told apart from a real
     * zero.
     */
    private int parteka_amount;
    private int discount_amount;
    private int next_parteka_amount;
    private int next_discount_amount;
    private int next_orders;
    private List<FullReductionPolicyListDTO> full_reduction_policy_list;
    private int is_full_reduction;
    private int is_preheat_reduction;
    private int subtract_amount;

    public int getIs_preheat_reduction() {
        return is_preheat_reduction;
    }

    public int getSubtract_amount() {
        return subtract_amount;
    }

    public int getDiscount_amount() {
        return discount_amount;
    }

    public int getNext_discount_amount() {
        return next_discount_amount;
    }

    public int getNext_parteka_amount() {
        return next_parteka_amount;
    }

    public int getParteka_amount() {
        return parteka_amount;
    }

    public String getFull_reduction_activity_id() {
        return full_reduction_activity_id;
    }

    public List<FullReductionPolicyListDTO> getFull_reduction_policy_list() {
        return full_reduction_policy_list;
    }

    public int getIs_full_reduction() {
        return is_full_reduction;
    }

    /**
     * The third class named FullReductionPolicyListDTO among these entities. This one holds only a
     * description string, so it cannot stand in for the others.
     */
    public static class FullReductionPolicyListDTO implements Serializable {
        private String full_reduction_desc;

        public String getFull_reduction_desc() {
            return full_reduction_desc;
        }
    }
}
