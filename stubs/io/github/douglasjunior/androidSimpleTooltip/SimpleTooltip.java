// Stand-in for the SimpleTooltip library, which no registry here serves: a small working tooltip.
// A PopupWindow beside the anchor shows the text once the anchor is attached; a touch inside or
// outside dismisses it as the builder says, and dismissing calls the listener. It draws no overlay.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip implements PopupWindow.OnDismissListener {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private final TextView conteudo;
    private final PopupWindow popupWindow;

    private SimpleTooltip(final Builder builder) {
        this.builder = builder;
        conteudo = new TextView(builder.context);
        conteudo.setText(builder.texto);
        conteudo.setTextColor(Color.WHITE);
        conteudo.setBackgroundColor(0xEE37474F);
        conteudo.setPadding(24, 16, 24, 16);
        conteudo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.dismissOnInsideTouch) {
                    dismiss();
                }
            }
        });

        // A modal tooltip takes the focus, so touches outside it do not reach the screen below.
        popupWindow = new PopupWindow(conteudo, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.modal);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean fora = event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (event.getX() < 0 || event.getY() < 0 || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()));
                if (fora && builder.dismissOnOutsideTouch) {
                    dismiss();
                }
                return fora;
            }
        });
        if (builder.animated) {
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        popupWindow.setOnDismissListener(this);
    }

    public void show() {
        final View anchor = builder.anchorView;
        // A view that is not attached yet runs this once it is.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (anchor.getWindowToken() == null) {
                    return;
                }
                conteudo.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int margem = (int) builder.margin;
                int x = 0;
                int y = margem;
                if (builder.gravity == Gravity.TOP) {
                    y = -(anchor.getHeight() + conteudo.getMeasuredHeight() + margem);
                } else if (builder.gravity == Gravity.START) {
                    x = -(conteudo.getMeasuredWidth() + margem);
                    y = -anchor.getHeight();
                } else if (builder.gravity == Gravity.END) {
                    x = anchor.getWidth() + margem;
                    y = -anchor.getHeight();
                }
                // The popup sits beside the anchor with no arrow, whereas the library shows an
                // arrow toward the anchor by default.
                popupWindow.showAsDropDown(anchor, x, y);
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(this);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int texto;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean modal;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private float margin;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(int texto) {
            this.texto = texto;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /** The stand-in draws no overlay, so a transparent one and none look the same. */
        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Nothing is checked here, so a missing anchor only fails later, in show. The library's
         * build throws IllegalArgumentException when the context or the anchor view is not set.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
