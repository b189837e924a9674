/*
 * Joins a list of text parts into one spannable string and shows it. Each part's text is appended
 * in order, and link parts get a ClickableSpan over exactly their range. Each span reports the
 * part's index in the list through the listener. LinkMovementMethod is installed afterwards so the
 * spans actually receive taps.
 */
package com.talnonia.service.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * TextView built from a list of parts: plain text parts and tappable link parts. A tap on a link
 * reports the link's index in the list.
 */
@SuppressLint("AppCompatCustomView")
public class SpanTextView extends TextView {

    /**
     * Called with the index of the tapped link part.
     */
    public interface SpanClickListener {
        /**
         * @param position index of the tapped part in the list given to setText
         */
        void OnClickListener(int position);
    }

    /**
     * One part of the text.
     */
    public abstract static class BaseSpanModel {
        /**
         * Null is allowed; setText treats it as an empty string.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Plain text.
     */
    public static class TextSpanModel extends BaseSpanModel {
    }

    /**
     * Tappable link text.
     */
    public static class ClickSpanModel extends BaseSpanModel {
    }

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * models must be non-null and is read once, so later changes to the list do not affect the
     * shown text; calling again replaces the whole text.
     */
    public void setText(List<BaseSpanModel> models, final SpanClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < models.size(); i++) {
            BaseSpanModel model = models.get(i);
            // A null or empty link part still gets a span, but one of zero length, so it can never
            // be tapped.
            String content = model.getContent() == null ? "" : model.getContent();
            int start = builder.length();
            builder.append(content);
            if (model instanceof ClickSpanModel) {
                // The index counts every part, plain ones included: for the parts text, link,
                // text, link, the links report 1 and 3.
                final int position = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.OnClickListener(position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Link colour without the underline.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Passes the built spannable through TextView's setText(CharSequence), not this list
        // overload.
        setText(builder);
        // ClickableSpan only receives taps when a movement method such as LinkMovementMethod is
        // set.
        setMovementMethod(LinkMovementMethod.getInstance());
        // No grey box behind a tapped link.
        setHighlightColor(Color.TRANSPARENT);
    }
}
