/*
 * Adapts Gson's ISO8601Utils to the DateFormat API, so ISO 8601 text can be used wherever a
 * DateFormat is expected.
 */
package br.com.fendavo.bookshelf.domain.utils;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.GregorianCalendar;

public class ISO8601DateFormat extends DateFormat {

    private static final long serialVersionUID = 1L;

    /**
     * The DateFormat base class works on numberFormat and calendar. setTimeZone, which DateUtil
     * calls, writes to calendar, so both must be non-null.
     */
    public ISO8601DateFormat() {
        this.numberFormat = new DecimalFormat();
        this.calendar = new GregorianCalendar();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer sb, FieldPosition pos) {
        sb.append(ISO8601Utils.format(date));
        return sb;
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        try {
            return ISO8601Utils.parse(source, pos);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public Date parse(String source) throws ParseException {
        return ISO8601Utils.parse(source, new ParsePosition(0));
    }

    @Override
    public Object clone() {
        return this;
    }
}
