/*
 * A non-cancelable dialog built from the m_pay_dialog layout. It shows the image resource ID and
 * wires its sure and cancel buttons to the two listeners passed to the constructor.
 */
package cyritec.uucun.cctgd;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyritec.mfbs.mms.R;

public class PayDialog extends Dialog{

	View.OnClickListener button1;
	View.OnClickListener button2;
	int ID;
	public PayDialog(Context context, int ID,View.OnClickListener button1,View.OnClickListener button2) 
	{
		super(context, R.style.dialog);
		this.button1=button1;
		this.button2=button2;
		this.ID=ID;

	}


	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_pay_dialog);
		// Back does not close it, and nothing here dismisses it, so closing is up to the
		// listeners.
		setCancelable(false);
		ImageButton mButton1=findViewById(R.id.button_sure);
		mButton1.setOnClickListener(button1);
		ImageButton mButton2=findViewById(R.id.button_cancel);
		mButton2.setOnClickListener(button2);
		ImageView mImageView=findViewById(R.id.imageView1);
		mImageView.setImageResource(ID);
		
	}

}
