/*
 * Models the home-page bubble response: data holds a DataBean whose drumCoinList lists BallBean
 * entries. Only BallBean is Serializable, so a single bubble can be passed on, but the outer bean
 * and its list holder cannot be written out whole. Unlike most beans here, BallBean has setters
 * beside its getters, so a bubble can be changed after it is read.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The gold bubbles of the home page.
 */
public class BallRewardBean extends BaseEntity {
    /**
     * A public field with no getter; it is null until filled, and so is drumCoinList.
     */
    public DataBean data;

    public static class DataBean {
        public List<BallBean> drumCoinList;

        /**
         * One bubble. Put into Bundles and Intents, so it is Serializable.
         */
        public static class BallBean implements Serializable {
            private String code;
            private int goldAmount;
            private int actualGetGold;
            /**
             * steps and position are text, not numbers, so code that needs a number must parse
             * them.
             */
            private String steps;
            private String position;
            /**
             * A double, unlike the int gold fields; it is 0.0 when never set.
             */
            private double coefficient;
            private int totalGoldAmount;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getGoldAmount() {
                return goldAmount;
            }

            public void setGoldAmount(int goldAmount) {
                this.goldAmount = goldAmount;
            }

            public int getActualGetGold() {
                return actualGetGold;
            }

            public void setActualGetGold(int actualGetGold) {
                this.actualGetGold = actualGetGold;
            }

            public String getSteps() {
                return steps;
            }

            public void setSteps(String steps) {
                this.steps = steps;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public double getCoefficient() {
                return coefficient;
            }

            public void setCoefficient(double coefficient) {
                this.coefficient = coefficient;
            }

            public int getTotalGoldAmount() {
                return totalGoldAmount;
            }

            public void setTotalGoldAmount(int totalGoldAmount) {
                this.totalGoldAmount = totalGoldAmount;
            }
        }
    }
}
