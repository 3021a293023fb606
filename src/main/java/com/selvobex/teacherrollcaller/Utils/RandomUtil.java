/*
 * Uses one shared Random; getRandomNum(3, 5) calls nextInt(3) and returns 3, 4 or 5.
 */
package com.selvobex.teacherrollcaller.Utils;

import java.util.Random;

public class RandomUtil {

    private static final Random random = new Random();

    //[min, max]之间的随机整数
    public static int getRandomNum(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
