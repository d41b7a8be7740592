package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

/**
 * Builds and updates the background of the button passed in. API 21 and later use a ripple
 * background, and older versions use a tinted fill stacked with a tinted mask. Every shape is
 * inset by the four inset values.
 */
class ButtonBackgroundHelper {
  private static final boolean isLollipopOrLater;
  private int insetLeft;
  private int insetRight;
  private int insetTop;
  private int insetBottom;
  private int cornerRadius;
  private int strokeWidth;

  private PorterDuff.Mode tintMode;
  private ColorStateList backgroundTint;
  private ColorStateList strokeColor;
  private ColorStateList rippleColor;
  private final ak button;

  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG. This paint is used only by drawStroke.
   */
  private final Paint strokePaint = new Paint(1);
  private final Rect tempRect = new Rect();
  private final RectF tempRectF = new RectF();

  private GradientDrawable fillShape;
  private Drawable fillDrawable;
  private GradientDrawable rippleMaskShape;
  private Drawable rippleMaskDrawable;
  private GradientDrawable rippleFillShape;
  private GradientDrawable rippleStrokeShape;
  private GradientDrawable rippleInnerShape;

  /**
   * Becomes true once applySupportBackgroundTint runs and is never reset.
   */
  private boolean tintApplied = false;

  public ButtonBackgroundHelper(ak button) {
    this.button = button;
  }

  /**
   * All fields must be read before a background is built, because the builders read them. The
   * padding is captured before setInternalBackground, since setting a background can replace view
   * padding. The insets are then added to it, so start padding 16 with insetLeft 4 becomes 20.
   */
  public void loadFromAttributes(TypedArray attributes) {
    insetLeft = attributes
      .getDimensionPixelOffset(y.j.MaterialButton_android_insetLeft, 0);
    insetRight = attributes
      .getDimensionPixelOffset(y.j.MaterialButton_android_insetRight, 0);

    insetTop = attributes
      .getDimensionPixelOffset(y.j.MaterialButton_android_insetTop, 0);
    insetBottom = attributes
      .getDimensionPixelOffset(y.j.MaterialButton_android_insetBottom, 0);
    cornerRadius = attributes
      .getDimensionPixelSize(y.j.MaterialButton_cornerRadius, 0);

    strokeWidth = attributes.getDimensionPixelSize(y.j.MaterialButton_strokeWidth, 0);

    tintMode = bc
      .a(attributes.getInt(y.j.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);

    backgroundTint = bd
      .a(button.getContext(), attributes, y.j.MaterialButton_backgroundTint);

    strokeColor = bd
      .a(button.getContext(), attributes, y.j.MaterialButton_strokeColor);

    rippleColor = bd
      .a(button.getContext(), attributes, y.j.MaterialButton_rippleColor);

      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeWidth(strokeWidth);
      // Resolved once for the current drawable state. A null strokeColor gives transparent.
      strokePaint
        .setColor(strokeColor != null
        ? strokeColor.getColorForState(button.getDrawableState(), Color.TRANSPARENT)
        : Color.TRANSPARENT);

    final int buttonStart = in.g(button);
    final int buttonTop = button.getPaddingTop();
    final int buttonEnd = in.h(button);
    final int buttonBottom = button.getPaddingBottom();

    button.setInternalBackground(isLollipopOrLater ? buildRippleBackground() : buildFillBackground());

    in
      .a(button,
        buttonStart + insetLeft,
        buttonTop + insetTop,
        buttonEnd + insetRight,
        buttonBottom + insetBottom);
  }

  /**
   * Only the shape for the running API branch changes. Before loadFromAttributes the shapes are
   * null and this does nothing.
   */
  void setFillColor(int fillColor) {
    if (isLollipopOrLater && rippleFillShape != null) {
      rippleFillShape.setColor(fillColor);
    } else if (!isLollipopOrLater && fillShape != null) {
      fillShape.setColor(fillColor);
    }
  }

  /**
   * Bounds shrink by the insets, so width 200 with insetLeft 4 and insetRight 6 spans 4 to 194.
   */
  void setRippleBounds(int height, int width) {
    if (rippleInnerShape != null) {
      rippleInnerShape
        .setBounds(insetLeft, insetTop, width - insetRight, height - insetBottom);
    }
  }

  /**
   * The comparison is by reference, so an equal but distinct list still triggers an update.
   */
  void setBackgroundTint(ColorStateList tint) {
    if (backgroundTint != tint) {
      backgroundTint = tint;
      if (isLollipopOrLater) {
        updateRippleTint();
      } else if (fillDrawable != null) {
              gb.a(fillDrawable, backgroundTint);
      }
    }
  }

  void setBackgroundTintMode(PorterDuff.Mode newTintMode) {
    if (tintMode != newTintMode) {
      tintMode = newTintMode;
      if (isLollipopOrLater) {
        updateRippleTint();
      } else if (fillDrawable != null && tintMode != null) {
          gb.a(fillDrawable, tintMode);
      }
    }
  }

  /**
   * Every layer gets the same radius plus 0.00001 so the fill, stroke and mask outlines stay
   * matched.
   */
  void setCornerRadius(int radius) {
    if (cornerRadius != radius) {
      cornerRadius = radius;

      if (isLollipopOrLater && rippleFillShape != null && rippleStrokeShape != null
          && rippleInnerShape != null) {

        // On API 21 the shapes inside the current ripple background are updated as well
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {

          getRippleFillShape().setCornerRadius(radius + 0.00001f);
          getRippleStrokeShape().setCornerRadius(radius + 0.00001f);

        }

        rippleFillShape.setCornerRadius(radius + 0.00001f);
        rippleStrokeShape.setCornerRadius(radius + 0.00001f);
        rippleInnerShape.setCornerRadius(radius + 0.00001f);
      } else if (!isLollipopOrLater && fillShape != null && rippleMaskShape != null) {
        fillShape.setCornerRadius(radius + 0.00001f);
        rippleMaskShape.setCornerRadius(radius + 0.00001f);

        // Only the pre-Lollipop branch invalidates here.
        button.invalidate();
      }
    }
  }

  /**
   * On API 21 and later the stroke is part of rippleStrokeShape, so the whole ripple background is
   * rebuilt. Below 21, drawStroke paints it and invalidating is enough.
   */
  void setStrokeColor(ColorStateList color) {
    if (strokeColor != color) {
      strokeColor = color;
      strokePaint
        .setColor(color != null
                ? color.getColorForState(button.getDrawableState(), Color.TRANSPARENT)
                : Color.TRANSPARENT);
      updateInternalBackground();
    }
  }

  void setStrokeWidth(int width) {
    if (strokeWidth != width) {
      strokeWidth = width;
      strokePaint.setStrokeWidth(width);
      updateInternalBackground();
    }
  }

  void setRippleColor(ColorStateList rippleColor) {
    if (this.rippleColor != rippleColor) {
      this.rippleColor = rippleColor;
      // Applied only while the live background is still a RippleDrawable.
      if (isLollipopOrLater && button.getBackground() instanceof RippleDrawable) {
        ((RippleDrawable) button.getBackground()).setColor(rippleColor);
      } else if (!isLollipopOrLater && rippleMaskDrawable != null) {
          gb.a(rippleMaskDrawable, rippleColor);
      }
    }
  }

  void applySupportBackgroundTint() {
    tintApplied = true;
    button.setSupportBackgroundTintList(backgroundTint);
    button.setSupportBackgroundTintMode(tintMode);
  }

  PorterDuff.Mode getBackgroundTintMode() {
    return tintMode;
  }

  ColorStateList getBackgroundTint() {
    return backgroundTint;
  }

  ColorStateList getRippleColor() {
    return rippleColor;
  }

  ColorStateList getStrokeColor() {
    return strokeColor;
  }

  int getStrokeWidth() {
    return strokeWidth;
  }

  int getCornerRadius() {
    return cornerRadius;
  }

  private InsetDrawable insetDrawable(Drawable internalDrawable) {
    return new InsetDrawable(internalDrawable, insetLeft, insetTop, insetRight, insetBottom);
  }

  /**
   * Both shapes start white so that the tint alone decides their colour. Layer 0 is the fill and
   * layer 1 is the ripple mask.
   */
  private Drawable buildFillBackground() {
    fillShape = new GradientDrawable();
    fillShape.setCornerRadius(cornerRadius + 0.00001F);
    fillShape.setColor(Color.WHITE);
    fillDrawable = gb.g(fillShape);
      gb.a(fillDrawable, backgroundTint);
    if (tintMode != null) {
        gb.a(fillDrawable, tintMode);
    }
    rippleMaskShape = new GradientDrawable();
    rippleMaskShape.setCornerRadius(cornerRadius + 0.00001F);
    rippleMaskShape.setColor(Color.WHITE);
    rippleMaskDrawable = gb.g(rippleMaskShape);
      gb.a(rippleMaskDrawable, rippleColor);

    LayerDrawable fillBackground = new LayerDrawable(
            new Drawable[]{fillDrawable, rippleMaskDrawable});

    return insetDrawable(fillBackground);
  }

  /**
   * Tint reaches only the fill shape. The stroke shape keeps its own colours.
   */
  private void updateRippleTint() {
    if (rippleFillShape != null) {

        gb.a(rippleFillShape, backgroundTint);

      if (tintMode != null) {

              gb.a(rippleFillShape, tintMode);

      }
    }
  }

  /**
   * Layer order is relied on: index 0 is the fill and index 1 the stroke, and getRippleFillShape
   * and getRippleStrokeShape read them by index. rippleInnerShape is the white mask whose bounds
   * setRippleBounds sets.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private Drawable buildRippleBackground() {
    rippleFillShape = new GradientDrawable();
    rippleFillShape.setCornerRadius(cornerRadius + 0.00001F);
    rippleFillShape.setColor(Color.WHITE);
    updateRippleTint();

    rippleStrokeShape = new GradientDrawable();
    rippleStrokeShape.setCornerRadius(cornerRadius + 0.00001F);
    rippleStrokeShape.setColor(Color.TRANSPARENT);
    rippleStrokeShape.setStroke(strokeWidth, strokeColor);

    LayerDrawable rippleBackground = new LayerDrawable(
            new Drawable[]{rippleFillShape, rippleStrokeShape});
    InsetDrawable rippleBackgroundInset = insetDrawable(rippleBackground);

    rippleInnerShape = new GradientDrawable();
    rippleInnerShape.setCornerRadius(cornerRadius + 0.00001F);
    rippleInnerShape.setColor(Color.WHITE);

    return new al(be.a(rippleColor),
            rippleBackgroundInset, rippleInnerShape);
  }

  /**
   * The Lollipop rebuild happens only after a ripple background exists, so before
   * loadFromAttributes this is a no-op on API 21 and later.
   */
  private void updateInternalBackground() {
    if (isLollipopOrLater && rippleStrokeShape != null) {
      button.setInternalBackground(buildRippleBackground());
    } else if (!isLollipopOrLater) {
      button.invalidate();
    }
  }

  /**
   * Assumes the background is a RippleDrawable wrapping an InsetDrawable of a LayerDrawable. Any
   * other structure throws ClassCastException.
   */
  private GradientDrawable getRippleStrokeShape() {
    if (!isLollipopOrLater || button.getBackground() == null) {
      return null;
    }
    InsetDrawable internalDrawable = (InsetDrawable) ((RippleDrawable) button.getBackground()).getDrawable(0);
    LayerDrawable internalLayers = (LayerDrawable) internalDrawable.getDrawable();
    return (GradientDrawable) internalLayers.getDrawable(1);
  }

  private GradientDrawable getRippleFillShape() {
    if (!isLollipopOrLater || button.getBackground() == null) {
      return null;
    }
    InsetDrawable internalDrawable = (InsetDrawable) ((RippleDrawable) button.getBackground()).getDrawable(0);
    LayerDrawable internalLayers = (LayerDrawable) internalDrawable.getDrawable();
    return (GradientDrawable) internalLayers.getDrawable(0);
  }

  boolean hasSupportBackgroundTint() {
    return tintApplied;
  }

  /**
   * The stroke is pulled in by half its width so it stays inside the bounds. With bounds 0 to 100,
   * stroke 4 and no insets, it spans 2 to 98, and radius 8 becomes 6.
   */
  void drawStroke(Canvas canvas) {
    if (canvas == null || strokeColor == null || strokeWidth <= 0) {
      return;
    }

    tempRect.set(button.getBackground().getBounds());
    tempRectF.set(tempRect.left + (strokeWidth / 2.0f) + insetLeft,
        tempRect.top + (strokeWidth / 2.0f) + insetTop,
        tempRect.right - (strokeWidth / 2.0f) - insetRight,
        tempRect.bottom - (strokeWidth / 2.0f) - insetBottom);
    float cornerRadius = this.cornerRadius - (strokeWidth / 2.0f);
    canvas.drawRoundRect(tempRectF, cornerRadius, cornerRadius, strokePaint);
  }

  static {
    // Evaluated once when the class loads.
    isLollipopOrLater = Build.VERSION.SDK_INT >= 21;
  }
}
