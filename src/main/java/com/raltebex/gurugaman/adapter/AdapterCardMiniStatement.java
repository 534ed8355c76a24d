/*
 * Binds each MiniStatement to a card row showing transaction date, reference number, debit, credit
 * and balance. getView first fills every field, then uses the transaction type to blank and color
 * one amount, and finally clears any field whose source value is null.
 */
package com.raltebex.gurugaman.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.dto.MiniStatement;

import java.util.ArrayList;

public class AdapterCardMiniStatement extends ArrayAdapter<MiniStatement> {
    private ArrayList<MiniStatement> dataSet;
    private final Activity context;

    public AdapterCardMiniStatement(Activity context, ArrayList<MiniStatement> dataSet) {
        super(context, R.layout.list_view_card_mini_statement, dataSet);
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        MiniStatement miniStatement = getItem(position);
        View rowView= inflater.inflate(R.layout.list_view_card_mini_statement,null,true);

        TextView txtTrxnDate = (TextView) rowView.findViewById(R.id.tv_trxn_date);
        TextView txtRefNo = (TextView) rowView.findViewById(R.id.tv_ref_no);
        TextView txtCrAmt = (TextView) rowView.findViewById(R.id.tv_credit);
        TextView txtDrAmt = (TextView) rowView.findViewById(R.id.tv_debit);
        TextView txtBalAmt = (TextView) rowView.findViewById(R.id.tv_balance);
        txtTrxnDate.setText(miniStatement.getTxnDt());
        txtRefNo.setText(context.getString(R.string.ref_no) +" "+miniStatement.getTxnNo());
        // Both amounts are filled before the type is checked, and the checks below decide which
        // one stays visible.
        txtDrAmt.setText("- "+context.getString(R.string.Rs) +" "+miniStatement.getDebitAmt());
        txtCrAmt.setText("+ "+context.getString(R.string.Rs) +" "+miniStatement.getCreditAmt());

        // A "D" type in any case hides the credit and shows the debit in red, and "C" does the
        // reverse in green. Any other type leaves both amounts visible in the layout's own colors.
        if("D".equalsIgnoreCase(miniStatement.getTxnType())){
            txtCrAmt.setText("");
            txtDrAmt.setTextColor(Color.parseColor("#FF0000"));
        }
        if("C".equalsIgnoreCase(miniStatement.getTxnType())){
            txtDrAmt.setText("");
            txtCrAmt.setTextColor(Color.parseColor("#008000"));
        }
        txtBalAmt.setText(context.getString(R.string.Rs) +" "+miniStatement.getBalance());
        txtBalAmt.setTextColor(Color.parseColor("#000000"));

        // String concatenation turns a null getter result into the text "null", so a null debit
        // amount would show "- " followed by the currency label and "null". These checks blank
        // such fields, so they must run after the setText calls above. Any exception here is
        // swallowed.
        try{
            if(miniStatement.getTxnDt() == null){
                txtTrxnDate.setText("");
            }
            if(miniStatement.getTxnNo() == null){
                txtRefNo.setText("");
            }
            if(miniStatement.getCreditAmt() == null){
                txtCrAmt.setText("");
            }
            if(miniStatement.getDebitAmt() == null){
                txtDrAmt.setText("");
            }
            if(miniStatement.getBalance() == null){
                txtBalAmt.setText("");
            }
        }catch (Exception e){
        }

        return rowView;
    }
}
