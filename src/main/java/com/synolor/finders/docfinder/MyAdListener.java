/*
 * Carries the navigation target of a category click across an interstitial. MainActivity's click
 * handlers fill its fields just before showing the ad. onAdClosed then opens the chosen activity
 * with the stored extras and requests the next ad.
 */
package com.synolor.finders.docfinder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyAdListener extends AdListener {

    Context actContext;
    AppCompatActivity activityToStartFrom;
    Class<?> nextActivity;

    String docType;
    String keyWord=null;
    InterstitialAd thisad;

    public void setNextActivity(Class<?> nextActivity) {
        this.nextActivity = nextActivity;
    }

    public void setActivityToStartFrom(AppCompatActivity activityToStartFrom) {
        this.activityToStartFrom = activityToStartFrom;
    }

    public void setActContext(Context actContext) {
        this.actContext = actContext;
    }

    public void setThisad(InterstitialAd thisad) {
        this.thisad = thisad;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * activityToStartFrom, nextActivity, actContext and thisad must all be set before the ad
     * closes, or this method throws a NullPointerException.
     */
    @Override
        public void onAdClosed() {
            Intent showNextActivity = new Intent(activityToStartFrom, nextActivity);
            showNextActivity.putExtra("doctype", docType);
            // keyWord may be null for categories without a keyword, so the "keyword" extra is then
            // present with a null value.
            showNextActivity.putExtra("keyword",keyWord);
            actContext.startActivity(showNextActivity);
            // Reloading lets the next click show an ad again.
            thisad.loadAd(new AdRequest.Builder().build());
        }

}
