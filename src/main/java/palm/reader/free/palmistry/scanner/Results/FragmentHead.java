/*
 * Builds one results page: it inflates its layout, fills a text view with two prediction lines
 * taken from the fragment arguments, and wires a button that asks the hosting ResultsActivity to
 * switch to item 1.
 */
package palm.reader.free.palmistry.scanner.Results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import palm.reader.free.palmistry.scanner.R;
import palm.reader.free.palmistry.scanner.ResultsActivity;

public class FragmentHead extends Fragment {

    private Button btn;

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(
                R.layout.fragment_head, container, false);

        btn = rootView.findViewById(R.id.buttonHead);

        Bundle args = getArguments();

        // With no arguments, the text view keeps whatever text the layout gives it.
        if (args!=null) {
            TextView predictionTextView = rootView.findViewById(R.id.textView5);
            // An absent key makes getString return null, which string concatenation turns into the
            // word null.
            String predictionText = args.getString("prediction_line_1") + " " + args.getString("prediction_line_2");
            predictionTextView.setText(predictionText);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The cast assumes the host is a ResultsActivity; getActivity returns null once
                // the fragment is detached, which is why the call is guarded.
                ResultsActivity activity = (ResultsActivity) getActivity();
                if (activity != null) {
                    activity.setCurrentItem(1, true);
                }
            }
        });


        return rootView;
    }
}
