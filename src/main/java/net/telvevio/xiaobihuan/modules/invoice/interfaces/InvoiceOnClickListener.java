/*
 * Callback contract that reports which list position was clicked.
 */
package net.telvevio.xiaobihuan.modules.invoice.interfaces;

public interface InvoiceOnClickListener {
    void onClick(int position);
}
