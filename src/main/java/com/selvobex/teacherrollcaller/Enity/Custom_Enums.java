/*
 * Two enums pair a display label with a drawable resource id from the library's R class: Set_Enity
 * for settings entries and Function_en for function entries. Each constant is built once with its
 * label and image, and the getters return them for display.
 */
package com.selvobex.teacherrollcaller.Enity;

import com.chu.mylibrary.R;

public class Custom_Enums {
    public enum Set_Enity{
        Set_Enity1("问题反馈", R.drawable.set_feedback),
        Set_Enity2("检测更新", R.drawable.set_update),
        Set_Enity3("隐私政策", R.drawable.set_proli),
        Set_Enity4("服务协议", R.drawable.set_server),
        Set_Enity5("设置", R.drawable.set_set);

        private String t1;
        private int imgs;

        Set_Enity(String t1, int imgs) {
            this.t1 = t1;
            this.imgs = imgs;
        }

        public String getT1() {
            return t1;
        }

        /**
         * Enum constants are single shared instances, so this setter, like the other setters in
         * both enums, changes the value for every user of that constant until the process ends.
         */
        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }


    public enum Function_en{

        Function_en1("链接网络", R.drawable.common),
        Function_en2("回家", R.drawable.photo);

        private String t1;
        private int imgs;

        Function_en(String t1, int imgs) {
            this.t1 = t1;
            this.imgs = imgs;
        }

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }



}
