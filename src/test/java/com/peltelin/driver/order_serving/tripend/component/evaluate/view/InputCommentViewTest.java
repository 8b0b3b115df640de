package com.peltelin.driver.order_serving.tripend.component.evaluate.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment takes at most three line breaks; one more is refused, the text is kept. */
@RunWith(RobolectricTestRunner.class)
public class InputCommentViewTest {

    @Test
    public void aFourthBreakInTheMiddleIsRefused() {
        InputCommentView view = new InputCommentView(RuntimeEnvironment.getApplication());
        view.setText("good\ndriver\nclean\ncar");
        view.editText.getText().insert(4, "\n");
        assertEquals("good\ndriver\nclean\ncar", view.editText.getText().toString());
    }
}
