package com.melrotro.viper.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ImageCropActivity$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public ImageCropActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ImageCropActivity.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public ImageCropActivity$$IntentBuilder.AfterSettingFileName fileName(String fileName) {
    bundler.put("fileName", fileName);
    return new AfterSettingFileName();
  }

  public class AfterSettingFileName {
    public AllSet source(com.melrotro.viper.activity.ImageCropActivity.Source source) {
      bundler.put("source", source);
      return new AllSet();
    }
  }

  public class AllSet {
    /**
     * Copies every extra collected so far into the same Intent instance on each call.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
