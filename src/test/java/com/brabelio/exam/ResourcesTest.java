/*
 * Checks under Robolectric that the app name string read through its generated resource id equals
 * the expected literal.
 */
package com.brabelio.exam;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void stringReadThroughItsRIdGivesTheProjectsValue() {
        // The literal must match the app_name value in the project's string resources, so renaming
        // the app means updating it here.
        assertEquals("中西医执业医师考试", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
