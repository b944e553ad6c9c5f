/*
 * Carries one double coefficient in DataBean, read as getData().getCoefficient(); it is 0.0 if
 * never set.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class CoefficientBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double coefficient;

        public double getCoefficient() {
            return coefficient;
        }
    }
}
