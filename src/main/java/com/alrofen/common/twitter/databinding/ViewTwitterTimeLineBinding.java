package com.alrofen.common.twitter.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alrofen.common.twitter.R;

/** Binding of R.layout.view_twitter_time_line (merged into TwitterTimeLineView). */
public final class ViewTwitterTimeLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ProgressBar progressIndicator;
  @NonNull
  public final Button retryBt;
  @NonNull
  public final TextView textView;
  @NonNull
  public final WebView webView;

  private ViewTwitterTimeLineBinding(@NonNull View rootView, @NonNull ProgressBar progressIndicator,
      @NonNull Button retryBt, @NonNull TextView textView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.retryBt = retryBt;
    this.textView = textView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwitterTimeLineBinding bind(@NonNull View rootView) {
    int id = R.id.progressIndicator;
    ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
    if (progressIndicator != null) {
      id = R.id.retryBt;
      Button retryBt = ViewBindings.findChildViewById(rootView, id);
      if (retryBt != null) {
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
          id = R.id.webView;
          WebView webView = ViewBindings.findChildViewById(rootView, id);
          if (webView != null) {
            return new ViewTwitterTimeLineBinding(rootView, progressIndicator, retryBt, textView, webView);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
