// Stand-in for androidx.fragment's Fragment (scrambled name i_2), over android.app.Fragment: each framework callback also calls its scrambled twin.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class i_2 extends android.app.Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        la();
    }

    @Override
    public void onResume() {
        super.onResume();
        ka();
    }

    @Override
    public void onPause() {
        super.onPause();
        ja();
    }

    @Override
    public void onStop() {
        super.onStop();
        ma();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        e(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ha();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fa();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ia();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        b(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return b(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    /** onAttach */
    public void a(Context context) {
    }

    /** onCreate */
    public void c(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onActivityCreated */
    public void b(Bundle savedInstanceState) {
    }

    /** onStart */
    public void la() {
    }

    /** onResume */
    public void ka() {
    }

    /** onPause */
    public void ja() {
    }

    /** onStop */
    public void ma() {
    }

    /** onSaveInstanceState */
    public void e(Bundle outState) {
    }

    /** onDestroyView */
    public void ha() {
    }

    /** onDestroy */
    public void fa() {
    }

    /** onDetach */
    public void ia() {
    }

    /** onPrepareOptionsMenu */
    public void b(Menu menu) {
    }

    /** onOptionsItemSelected */
    public boolean b(MenuItem item) {
        return false;
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** onRequestPermissionsResult */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** requestPermissions */
    public final void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    /** getActivity */
    public final AppCompatActivity r() {
        Activity activity = getActivity();
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    /** getContext */
    public final Context y() {
        return getContext();
    }

    /** getArguments */
    public final Bundle w() {
        return getArguments();
    }

    /** setArguments */
    public final void m(Bundle args) {
        setArguments(args);
    }

    /** getFragmentManager */
    public final FragmentManager x() {
        android.app.FragmentManager fm = getFragmentManager();
        return fm == null ? null : new FragmentManager(fm);
    }

    /** getChildFragmentManager */
    public final FragmentManager D() {
        return new FragmentManager(getChildFragmentManager());
    }

    /** getView */
    public final View T() {
        return getView();
    }

    /** getTag */
    public final String R() {
        return getTag();
    }

    /** getResources */
    public final Resources L() {
        return getResources();
    }

    /** setHasOptionsMenu */
    public final void g(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** isDetached */
    public final boolean W() {
        return isDetached();
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
