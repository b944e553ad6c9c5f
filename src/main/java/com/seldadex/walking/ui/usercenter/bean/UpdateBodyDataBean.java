/*
 * Reads back the body data reply: gender, age, height, weight and a target step count. The nested
 * bean has only getters, so its values stay as parsed.
 */
package com.seldadex.walking.ui.usercenter.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * The user's body data: gender 1 male, 2 female; height in cm, weight in kg.
 */
public class UpdateBodyDataBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gender;
        private int age;
        /**
         * Height and weight are floats, so a value such as 172.5 keeps its fraction.
         */
        private float height;
        private float weight;
        /**
         * targetStep is an int and is 0 when the reply leaves it out.
         */
        private int targetStep;

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public float getHeight() {
            return height;
        }

        public float getWeight() {
            return weight;
        }

        public int getTargetStep() {
            return targetStep;
        }
    }
}
