/*
 * Callback for a click that carries a tag plus a year and a month.
 */
package com.ixvirio.app.classes.chat.history.wheelview;

public interface DateOnClickListener {
   void onClick(int tag, int year, int month);
}
