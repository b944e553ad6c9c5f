/*
 * Carries today's step count as the server holds it, an offset, the stage cursor and the staged
 * step rewards. Each WalkBean gives a stage's step range, its reward amount, an actual reward and
 * a coefficient. DataBean fields are public and read directly. A stage lets only its reward
 * amount, actual reward and coefficient be changed after parsing.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.util.List;

/**
 * Today's steps on the server and the stage rewards. receivedStageId is the last stage taken and
 * nextStageId the next one (-1: none).
 */
public class WalkRewardBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int userSteps;
        public int offset;
        public int receivedStageId;
        public int nextStageId;
        /**
         * This flag is a String, not a boolean, so its value must be compared as text.
         */
        public String automaticDoubling;
        public List<WalkBean> rewordsList;

        public static class WalkBean {
            private int id;
            private String stageName;
            /**
             * The step limits, id and name have only getters, so they keep the values from the
             * reply.
             */
            private int stepLowerLimit;
            private int stepUpperLimit;
            /**
             * rewardAmount and actualReward are separate ints, and both have setters. Once code
             * changes either one, it may no longer match the reply.
             */
            private int rewardAmount;
            private int actualReward;
            private double coefficient;

            public int getId() {
                return id;
            }

            public String getStageName() {
                return stageName;
            }

            public int getStepLowerLimit() {
                return stepLowerLimit;
            }

            public int getStepUpperLimit() {
                return stepUpperLimit;
            }

            public int getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(int rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public int getActualReward() {
                return actualReward;
            }

            public void setActualReward(int actualReward) {
                this.actualReward = actualReward;
            }

            public double getCoefficient() {
                return coefficient;
            }

            public void setCoefficient(double coefficient) {
                this.coefficient = coefficient;
            }
        }
    }
}
