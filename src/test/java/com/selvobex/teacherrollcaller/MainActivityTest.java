package com.selvobex.teacherrollcaller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsPlaceholderNames() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("数据1", ((TextView) activity.findViewById(R.id.caller_name)).getText().toString());
    }
}
