/*
 * Carries one line of an account statement: transaction number, dates, type, details, credit and
 * debit amounts and running balance, all as Strings. Nothing links the amounts, so nothing checks
 * that the balance follows from credit and debit, and each field is null until its setter runs.
 */
package com.raltebex.gurugaman.dto;

public class MiniStatement {
    /**
     * Amounts stay as text; callers must parse them before summing, and an empty or null value is
     * passed through as is.
     */
    private String balance;
    private String creditAmt;
    private String debitAmt;
    private String processingDt;
    /**
     * The row number is a String too, so sorting by it compares text, and 10 comes before 9.
     */
    private String rowNo;
    private String txnDetails;
    private String txnDt;
    private String txnNo;
    private String txnType;

    public String getBalance() {
        return balance;
    }

    public String getCreditAmt() {
        return creditAmt;
    }

    public String getDebitAmt() {
        return debitAmt;
    }

    public String getProcessingDt() {
        return processingDt;
    }

    public String getRowNo() {
        return rowNo;
    }

    public String getTxnDetails() {
        return txnDetails;
    }

    public String getTxnDt() {
        return txnDt;
    }

    public String getTxnNo() {
        return txnNo;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreditAmt(String creditAmt) {
        this.creditAmt = creditAmt;
    }

    public void setDebitAmt(String debitAmt) {
        this.debitAmt = debitAmt;
    }

    public void setProcessingDt(String processingDt) {
        this.processingDt = processingDt;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public void setTxnDetails(String txnDetails) {
        this.txnDetails = txnDetails;
    }

    public void setTxnDt(String txnDt) {
        this.txnDt = txnDt;
    }

    public void setTxnNo(String txnNo) {
        this.txnNo = txnNo;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }
}
