/*
 * Drives the BMI tab: calculate types a height and a weight, clicks calculate and reads the result
 * text, so each call reuses the fields and errors left by the one before. Valid input must give a
 * formatted result, and bad input must give an empty result with bmi_error on the field at fault.
 */
package ir.teldelin.dailysport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BMITest extends AppTestBase {

    private View root;

    private String calculate(String height, String weight) {
        ((EditText) root.findViewById(R.id.bmi_height)).setText(height);
        ((EditText) root.findViewById(R.id.bmi_weight)).setText(weight);
        root.findViewById(R.id.bmi_calculate).performClick();
        return ((TextView) root.findViewById(R.id.bmi_result)).getText().toString();
    }

    @Test
    public void bmiTabCalculatesOrFlagsTheField() {
        startApp();
        selectTab(0);
        root = shownFragment().getView();
        EditText height = (EditText) root.findViewById(R.id.bmi_height);
        EditText weight = (EditText) root.findViewById(R.id.bmi_weight);
        // The expected 25.0 is 81 / 1.8², so the height is given in centimetres.
        assertEquals(activity.getString(R.string.bmi_result, "25.0"), calculate("180", "81"));
        assertNull(height.getError());

        String error = activity.getString(R.string.bmi_error);
        assertEquals("", calculate("", "81"));
        assertEquals(error, height.getError().toString());
        assertNull(weight.getError());
        for (String bad : new String[]{"0", "abc", "-70"}) {
            // Clears the error set in the previous round, so the assertion below can only pass on
            // an error set by this attempt.
            weight.setError(null);
            assertEquals("", calculate("180", bad));
            assertEquals(error, weight.getError().toString());
        }
    }
}
