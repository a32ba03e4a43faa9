// Stand-in for the support library's Fragment as ProGuard renamed it in the app's build:
// a framework Fragment whose lifecycle calls reach the renamed methods, and whose renamed
// calls reach the framework.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    // onCreateView
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    // onStart
    public void i() {
        super.onStart();
    }

    @Override
    public final void onStart() {
        i();
    }

    // onResume
    public void j() {
        super.onResume();
    }

    @Override
    public final void onResume() {
        j();
    }

    // onPause
    public void k() {
        super.onPause();
    }

    @Override
    public final void onPause() {
        k();
    }

    // onStop
    public void l() {
        super.onStop();
    }

    @Override
    public final void onStop() {
        l();
    }

    // onDestroy
    public void n() {
        super.onDestroy();
    }

    @Override
    public final void onDestroy() {
        n();
    }

    // onSaveInstanceState
    public void e(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        e(outState);
    }

    // onActivityResult
    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    // getArguments
    public final Bundle b() {
        return getArguments();
    }

    // getActivity
    public final Activity c() {
        return getActivity();
    }

    // getResources
    public final Resources d() {
        return getResources();
    }

    // getString
    public final String a(int resId) {
        return getString(resId);
    }

    // startActivity
    public final void a(Intent intent) {
        startActivity(intent);
    }

    // startActivityForResult
    public final void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
