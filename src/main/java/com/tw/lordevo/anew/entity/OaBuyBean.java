/*
 * Pairs a stored length with a DataDTO list; length is not computed from the list's size.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class OaBuyBean {

    private int length;
    private List<DataDTO> data;



    public int getLength() {
        return length;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String oa_id;

    }
}
