/*
 * Builds its view from public fields: onCreateView copies title, showCancel and confirmText into
 * the layout and wires both buttons. Cancel only dismisses; confirm dismisses, then calls the
 * listener with the button.
 */
package confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.caldenex.medical.R;

/**
 * 标题加确认、取消两个按钮的对话框
 */
public class ConfirmDialog extends DialogFragment {
    /**
     * These are read only in onCreateView, so set them before the dialog is shown.
     */
    public String title;
    public boolean showCancel;
    public String confirmText;
    private OnConfirmClickListener confirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_fragment_dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        Button cancel = view.findViewById(R.id.btn_dialog_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = view.findViewById(R.id.btn_dialog_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            // Dismissal is requested first, then the listener runs; with no listener, confirm only
            // closes. A null title or confirmText shows empty text.
            dismiss();
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClick(v);
            }
        });
        return view;
    }
}
