/*
 * A dialog with the MyDialogone style and the invoice_dialog layout that shows one message and one
 * button. setConfirmButton makes the button visible and forwards its clicks to a
 * DialogInterface.OnClickListener.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;

public class Mydialog extends Dialog {
    private TextView dialog_message;
    private Button dialog_btn;


    /**
     * The content view is set here, so both fields are found right away; setMessage and
     * setConfirmButton rely on them.
     */
    public Mydialog(@NonNull Context context) {
        super(context,R.style.MyDialogone);
        setContentView(R.layout.invoice_dialog);
        dialog_message=(TextView)findViewById(R.id.dialog_message);
        dialog_btn=(Button)findViewById(R.id.dialog_btn);
    }


    public void setMessage(CharSequence message)
    {
        dialog_message.setText(message);
    }
    /**
     * The listener receives this dialog and which = 1. A null listener still shows the button, but
     * a click then only calls VdsAgent.onClick. The dialog does not dismiss itself here.
     */
    public void setConfirmButton(final DialogInterface.OnClickListener listener) {
        dialog_btn.setVisibility(View.VISIBLE);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onClick(Mydialog.this, 1);
                }
            }
        });
    }
}
