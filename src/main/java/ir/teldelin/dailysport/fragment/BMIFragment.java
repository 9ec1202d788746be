/*
 * Computes body mass index from the height and weight fields when the calculate button is tapped.
 * onCreateView binds the fields and makes this fragment the button's listener. onClick reads both
 * fields through readPositive and clears the old result. Only when both values are valid does it
 * write the formatted value into the result text.
 */
package ir.teldelin.dailysport.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ir.teldelin.dailysport.R;

import java.util.Locale;

/**
 * Body mass index: weight in kg over the square of height in metres, shown with one decimal.
 */
public class BMIFragment extends Fragment implements View.OnClickListener {

    private EditText heightET;
    private EditText weightET;
    private TextView resultTV;

    public static BMIFragment newInstance() {

        return new BMIFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bmi, container, false);

        heightET = (EditText) view.findViewById(R.id.bmi_height);
        weightET = (EditText) view.findViewById(R.id.bmi_weight);
        resultTV = (TextView) view.findViewById(R.id.bmi_result);
        view.findViewById(R.id.bmi_calculate).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Both fields are read before the check so each bad field gets its own error, not only the
        // first.
        double heightCm = readPositive(heightET);
        double weightKg = readPositive(weightET);
        resultTV.setText("");
        if (heightCm > 0 && weightKg > 0) {
            // Height is entered in centimetres; for example 180 cm and 81 kg give 81 / (1.8 × 1.8)
            // = 25.0.
            double heightM = heightCm / 100;
            String bmi = String.format(Locale.US, "%.1f", weightKg / (heightM * heightM));
            resultTV.setText(getString(R.string.bmi_result, bmi));
        }
    }

    /**
     * The field's number, or 0 after setting an error on it when it is empty, not a number or
     * not above zero.
     */
    private double readPositive(EditText editText) {
        double value;
        try {
            value = Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        // The negated test also rejects NaN, since every comparison with NaN is false; parseDouble
        // accepts text such as "NaN" and "Infinity".
        if (!(value > 0) || Double.isInfinite(value)) {
            editText.setError(getString(R.string.bmi_error));
            return 0;
        }
        return value;
    }
}
