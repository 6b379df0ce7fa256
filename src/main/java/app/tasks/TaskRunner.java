/*
 * Runs one of many unrelated deferred jobs behind a single Runnable. The constructor stores a
 * taskId and a target, and run switches on the id, casts the target to the type that branch
 * expects, and does that job once. Library jobs hand on a pending value, refresh invalidated Room
 * tables, run or delegate WorkManager workers, auto-scroll a list and notify ad listeners. Screen
 * jobs reset tool tints, save cropped, erased or sticker bitmaps, open the soft keyboard and pick
 * the next activity, often only after checking that this app's task is on top. Id 25 chains to id
 * 24 by posting a new runner that wraps itself, and id 4 reposts itself on each animation frame
 * until scrolling stops.
 */
package app.tasks;

import L1.O0_2;
import L1.Q0_2;

import N.S_2;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.data.DataCache;
import adload.AdPreloader;
import app.flags.AppFlags;
import app.listeners.DelayedPreviewClickListener;
import app.listeners.EraseProcessClickListener;
import app.listeners.EraseRedoClickListener;
import app.listeners.EraseUndoClickListener;
import app.listeners.FlipImageClickListener;
import app.listeners.FocusChangeDispatcher;
import app.listeners.HandCropView;
import app.listeners.ProfileFlipClickListener;
import app.listeners.ProgressClickListener;
import app.listeners.SaveImageTask;
import app.listeners.StickerTextDialog;
import app.listeners.ToggleBackgroundClickListener;
import app.util.ViewTintHelper;
import app.work.StartupTask;

import app.tasks.n_2;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ChooseActivity;
import com.dalladex.halloweenphotoeditor.EraseImage;
import com.dalladex.halloweenphotoeditor.HandCropActivity;
import com.dalladex.halloweenphotoeditor.ImageEditor;
import com.dalladex.halloweenphotoeditor.MainActivity;
import com.dalladex.halloweenphotoeditor.ProfileActivity;
import com.dalladex.halloweenphotoeditor.ShareImage;
import com.dalladex.halloweenphotoeditor.SplashActivity22;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;
import com.google.android.gms.internal.ads.Re;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;

import m.C0_2;

/**
 * One instance carries exactly one job, so the same class can be handed to handlers, executors,
 * view posts and future listeners wherever a Runnable is needed.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 28 falls through to the default branch,
     * which treats the target as Q0_2.
     */
    public final int taskId;
    /**
     * Its runtime type must match what the chosen branch casts to. Case 24 even expects another
     * TaskRunner here whose own target is the sticker activity.
     */
    public final Object target;

    /**
     * Nothing ties taskId to the target's type at construction time, so a mismatched pair fails
     * only later, as a ClassCastException inside run.
     */
    public TaskRunner(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Takes the value held in liveData.f and replaces it with the shared marker y_2.k. This lets a
     * later post see that the slot is free again. The value taken is then passed to liveData.d.
     */
    private void postPendingValue() {
        androidx.lifecycle.y_2 liveData = (androidx.lifecycle.y_2) target;
        Object pending;
        // The swap happens under the monitor of liveData.a, so a concurrent writer of f cannot
        // interleave between the read and the reset.
        synchronized (liveData.a) {
            pending = liveData.f;
            liveData.f = androidx.lifecycle.y_2.k;
        }
        // Called after the monitor is released, so whatever d does never runs while liveData.a is
        // held.
        liveData.d(pending);
    }

    /**
     * Collects the ids of invalidated tables while holding the tracker's read lock. Observers are
     * considered only after that lock is released. Every early exit still unlocks, because the
     * returns sit inside the try whose finally releases the lock.
     */
    private void refreshInvalidatedTables() {
        q0.g_2 tracker = (q0.g_2) this.target;
        Lock lock = tracker.c.h.readLock();
        Set set = null;
        try {
            // The lock is taken inside the try, so the finally below unlocks it on every path,
            // including the three early returns.
            lock.lock();
            if (!tracker.a()) {
                return;
            }
            // Atomically flips tracker.d from true to false. If several runners are queued, only
            // the first one after d was set does the work, and the rest return immediately.
            if (!tracker.d.compareAndSet(true, false)) {
                return;
            }
            // Skips the refresh while the underlying SQLite database reports an open transaction.
            // Flag d has already been cleared at this point.
            if (((v0.b_2) tracker.c.c.i()).p.inTransaction()) {
                return;
            }
            // When tracker.c.f is set, the query runs between database.a() and database.f().
            // database.l() is reached only if checkUpdatedTables returns without throwing.
            if (tracker.c.f) {
                v0.b_2 database = (v0.b_2) tracker.c.c.i();
                database.a();
                try {
                    set = checkUpdatedTables();
                    database.l();
                } finally {
                    database.f();
                }
            } else {
                set = checkUpdatedTables();
            }
        } catch (IllegalStateException | SQLiteException e) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
        } finally {
            lock.unlock();
        }
        // Observers are examined only when at least one table id was collected, and only under the
        // monitor of tracker.h, separately from the read lock.
        if (set != null && !set.isEmpty()) {
            o.g_2 observers = tracker.h;
            synchronized (observers) {
                o.e_2 iterator = (o.e_2) tracker.h.iterator();
                if (iterator.hasNext()) {
                    ((q0.f_2) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    /**
     * Reads every row flagged invalidated = 1 in Room's modification log and returns the integer
     * from the first column of each row. For example, rows with ids 2, 5 and 2 yield the set {2,
     * 5}, because duplicates collapse in the HashSet.
     */
    public final HashSet checkUpdatedTables() {
        HashSet set = new HashSet<>();
        // The cursor is closed in the finally even if iteration throws, so a failing read does not
        // leak it.
        Cursor cursor = ((q0.g_2) target).c.g(new m.A_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        // tracker.f.l() is called only when something was found. An empty result leaves f
        // untouched and returns an empty set.
        if (!set.isEmpty()) {
            ((q0.g_2) target).f.l();
        }
        return set;
    }

    @Override
    public final void run() {
        // Each case returns on its own; none falls through. Case 27 never returns once started.
        switch (this.taskId) {
            case 0: {
                try {
                    // Two known lifecycle failures from n_2.o are swallowed by exact message
                    // match. Any other IllegalStateException or NullPointerException, or the same
                    // exception type with a different message, is rethrown.
                    n_2.o((n_2) this.target);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                return;
            }
            case 1: {
                i.h_2 drawable = (i.h_2) this.target;
                // Calls a(true) on the drawable and then invalidateSelf, so the drawable is
                // redrawn with whatever state a changed.
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            }
            case 2: {
                C0_2 view = (C0_2) this.target;
                // Clears view.A before drawableStateChanged, so the state refresh runs without
                // that field set.
                view.A = null;
                view.drawableStateChanged();
                return;
            }
            case 3: {
                // Both the toolbar's menu view and its presenter may be absent. l() is called only
                // when both exist, otherwise nothing happens.
                ActionMenuView actionMenuView = ((Toolbar) this.target).p;
                if (actionMenuView != null) {
                    m.m_2 presenter = actionMenuView.I;
                    if (presenter != null) {
                        presenter.l();
                    }
                }
                return;
            }
            case 4: {
                // Auto-scroll step. It keeps running only while helper.D is set, and each step
                // reposts this same runner to the next animation frame.
                T.g_2 helper = (T.g_2) this.target;
                if (helper.D) {
                    // On the first step after B was raised, the scroller is restarted: its start
                    // time e and last-step time f are set to now, g is cleared to -1 and h is set
                    // to 0.5.
                    if (helper.B) {
                        helper.B = false;
                        T.a_2 scroller = helper.p;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = now;
                        scroller.g = -1L;
                        scroller.f = now;
                        scroller.h = 0.5f;
                    }
                    T.a_2 scroller = helper.p;
                    // Scrolling stops once a positive stop time g plus the ramp length i has
                    // passed, or when helper.o() returns false. Clearing D ends the repost chain.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !helper.o()) {
                        helper.D = false;
                    } else {
                        // When C is set, a synthetic MotionEvent with action 3 (ACTION_CANCEL) is
                        // sent to the view once, so the view abandons any touch it was tracking.
                        if (helper.C) {
                            helper.C = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            helper.r.onTouchEvent(event);
                            event.recycle();
                        }
                        // f is set to now when the scroller starts. A value of zero means it was
                        // never started, and the delta below would then be measured from the
                        // epoch.
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentTime);
                        long elapsed = currentTime - scroller.f;
                        scroller.f = currentTime;
                        // The factor 4v(1−v) peaks at v = 0.5 and is zero at v = 0 and v = 1. For
                        // example, 16 ms elapsed, v = 0.5 and d = 2 give 16 × 1.0 × 2 = 32 pixels.
                        // The cast truncates toward zero.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d);
                        helper.F.scrollListBy(delta);
                        View view = helper.r;
                        WeakHashMap viewAnimators = S_2.a;
                        // Reposting on the animation frame, rather than looping, lets the list
                        // redraw between steps.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            case 5: {
                ((W.e_2) this.target).n(0);
                return;
            }
            case 6: {
                postPendingValue();
                return;
            }
            case 7: {
                refreshInvalidatedTables();
                return;
            }
            case 8: {
                Worker worker = (Worker) this.target;
                try {
                    // Any Throwable from doWork, including errors, is routed to worker.u.k, so
                    // this branch never propagates a failure. A normal result goes to worker.u.j.
                    B0.m_2 result = worker.doWork();
                    worker.u.j(result);
                } catch (Throwable throwable) {
                    worker.u.k(throwable);
                }
                return;
            }
            case 9: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                // The delegate worker's class name comes from the input data. The three checks
                // below each end early by completing worker.x with a new B0.j_2.
                String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (TextUtils.isEmpty(className)) {
                    B0.n_2.x().v(ConstraintTrackingWorker.z, "No worker to delegate to.");
                    worker.x.j(new B0.j_2());
                    return;
                }
                // The factory may return null for an unknown class name. That null is kept in
                // worker.y and checked right away.
                worker.y = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.u);
                if (worker.y == null) {
                    B0.n_2.x().t(ConstraintTrackingWorker.z, "No worker to delegate to.");
                    worker.x.j(new B0.j_2());
                    return;
                }
                // Looks up the stored work spec by this worker's id string. A missing spec ends
                // the branch without starting the delegate.
                K0.j_2 workSpec = C0.l_2.l(worker.getApplicationContext()).g.n().h(worker.getId().toString());
                if (workSpec == null) {
                    worker.x.j(new B0.j_2());
                    return;
                }
                G0.c_2 constraintsTracker = new G0.c_2(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
                // The tracker is fed only this single spec, so a(id) asks whether this worker's
                // own constraints are currently satisfied.
                constraintsTracker.c(Collections.singletonList(workSpec));
                if (constraintsTracker.a(worker.getId().toString())) {
                    B0.n_2.x().t(ConstraintTrackingWorker.z, ViewTintHelper.concat("Constraints met for delegate ", className));
                    try {
                        ListenableFuture future = worker.y.startWork();
                        // The completion listener runs on the background executor and receives the
                        // delegate's future, so the delegate's result is handled when that future
                        // finishes.
                        future.addListener(new StartupTask(worker, 13, future), worker.getBackgroundExecutor());
                    } catch (Throwable throwable) {
                        String tag = ConstraintTrackingWorker.z;
                        B0.n_2.x().t(tag, ViewTintHelper.wrap("Delegated worker ", className, " threw exception in startWork."), throwable);
                        // Under the lock worker.v, the flag w decides the outcome. When w is set,
                        // it logs "Constraints were unmet, Retrying." and completes worker.x with
                        // B0.k_2. When w is clear, it completes worker.x with B0.j_2.
                        synchronized (worker.v) {
                            if (worker.w) {
                                B0.n_2.x().t(tag, "Constraints were unmet, Retrying.");
                                worker.x.j(new B0.k_2());
                            } else {
                                worker.x.j(new B0.j_2());
                            }
                        }
                    }
                    return;
                }
                // Unmet constraints never start the delegate. worker.x is completed with B0.k_2,
                // and the log line calls this a retry request.
                B0.n_2.x().t(ConstraintTrackingWorker.z, ViewTintHelper.wrap("Constraints not met for delegate ", className, ". Requesting retry."));
                worker.x.j(new B0.k_2());
                return;
            }
            case 10: {
                ChooseActivity activity = ((DelayedPreviewClickListener) this.target).activity;
                // Resets the third option button's text colour to the normal option colour.
                activity.thirdOptionButton.setTextColor(activity.getResources().getColor(R.color.option_normal));
                return;
            }
            case 11: {
                ChooseActivity activity = ((ProgressClickListener) this.target).activity;
                // Writes the cropped image to temp_img.png in the app-private directory
                // "HalloweenPhotoEditor", then opens the screen chosen by the activity's category.
                Bitmap croppedImage = activity.cropImageView.getCroppedImage();
                // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not
                // exist.
                File dir = new ContextWrapper(activity.getApplicationContext()).getDir("HalloweenPhotoEditor", 0);
                File file = new File(dir, "temp_img.png");
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument 100 has no effect. A failed write
                    // is only printed, and the steps below still run.
                    croppedImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // filePath holds the directory path, not the file path, and that directory path is
                // what the image_Uri extra carries.
                activity.filePath = dir.getAbsolutePath();
                boolean otherAppOnTop = false;
                if (activity.sdkVersion > 19) {
                    // Only open the next screen while this app is still in the foreground.
                    try {
                        // getRunningTasks(1) returns at most the most recent task. An empty list
                        // or any exception leaves otherAppOnTop false, so navigation goes ahead.
                        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                        if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(activity.getPackageName())) {
                            otherAppOnTop = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (!otherAppOnTop) {
                    String category = activity.category;
                    // Only the categories "frames" and "frames1" start a screen. Any other
                    // category starts nothing but still hides the crop layout and resets the
                    // buttons below.
                    if (category.equals("frames")) {
                        Intent intent = new Intent(activity, ImageEditor.class);
                        intent.putExtra("image_Uri", activity.filePath.toString());
                        intent.putExtra("category", activity.category);
                        activity.startActivity(intent);
                    } else if (category.equals("frames1")) {
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        intent.putExtra("image_Uri", activity.filePath.toString());
                        activity.startActivity(intent);
                    }
                    activity.progressDialog.dismiss();
                }
                // These UI resets run whether or not navigation happened, so the chooser is left
                // tidy even when another app is in front.
                activity.cropLayout.setVisibility(View.INVISIBLE);
                activity.secondOptionButton.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                activity.firstOptionButton.setTextColor(activity.getResources().getColor(R.color.option_selected));
                activity.progressDialog.dismiss();
                return;
            }
            case 12: {
                FocusChangeDispatcher dispatcher = (FocusChangeDispatcher) this.target;
                ((StickerTextDialog) dispatcher.target).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                StickerTextDialog dialog = (StickerTextDialog) dispatcher.target;
                // The manager is stored on the dialog, and case 13 relies on this field being
                // already assigned.
                dialog.inputMethodManager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                dialog.inputMethodManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), 2, 0);
                dialog.editText.requestFocus();
                dialog.editText.setPressed(true);
                EditText editText = dialog.editText;
                // Setting the selection at the text length places the caret after the last
                // character. For empty text it is position 0.
                editText.setSelection(editText.getText().length());
                return;
            }
            case 13: {
                FocusChangeDispatcher dispatcher = (FocusChangeDispatcher) this.target;
                StickerTextDialog dialog = (StickerTextDialog) dispatcher.target;
                ((InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.editText, InputMethodManager.SHOW_IMPLICIT);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.inputMethodManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), 2, 0);
                dialog.editText.requestFocus();
                dialog.editText.setPressed(true);
                EditText editText = dialog.editText;
                editText.setSelection(editText.getText().length());
                return;
            }
            case 14: {
                EraseImage eraseImage = ((EraseUndoClickListener) this.target).eraseImage;
                // Returns the undo tool's icon and label to the normal tool colour. Cases 15, 17
                // and 19 do the same for redo, the background toggle and the brush tool.
                eraseImage.undoIcon.setColorFilter(eraseImage.getResources().getColor(R.color.tool_normal));
                eraseImage.undoText.setTextColor(eraseImage.getResources().getColor(R.color.tool_normal));
                return;
            }
            case 15: {
                EraseImage eraseImage = ((EraseRedoClickListener) this.target).eraseImage;
                eraseImage.redoIcon.setColorFilter(eraseImage.getResources().getColor(R.color.tool_normal));
                eraseImage.redoText.setTextColor(eraseImage.getResources().getColor(R.color.tool_normal));
                return;
            }
            case 16: {
                EraseImage eraseImage = ((EraseProcessClickListener) this.target).eraseImage;
                // Takes the erase view's bitmap, stores it as the result and writes it to
                // temp_img.png in the private directory "IndependenceDay".
                eraseImage.resultBitmap = eraseImage.eraseView.getBitmap();
                Bitmap bitmap = eraseImage.resultBitmap;
                File dir = new ContextWrapper(eraseImage.getApplicationContext()).getDir("IndependenceDay", 0);
                File file = new File(dir, "temp_img.png");
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // As in case 11, savedPath is the directory, and this directory path is returned
                // in the image_Uri extra.
                eraseImage.savedPath = dir.getAbsolutePath();
                boolean otherAppOnTop = false;
                // Only return the result while this app is still in the foreground.
                try {
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) eraseImage.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                    if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(eraseImage.getPackageName())) {
                        otherAppOnTop = true;
                    }
                } catch (Exception ignored) {
                }
                // The result is set and the activity finished only while this app is in front. The
                // process button and progress dialog are reset in either case.
                if (!otherAppOnTop) {
                    Intent intent = new Intent();
                    intent.putExtra("image_Uri", eraseImage.savedPath.toString());
                    eraseImage.setResult(3, intent);
                    eraseImage.finish();
                }
                eraseImage.processIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                eraseImage.processText.setTextColor(Color.WHITE);
                eraseImage.progressDialog.dismiss();
                return;
            }
            case 17: {
                EraseImage eraseImage = ((ToggleBackgroundClickListener) this.target).eraseImage;
                eraseImage.toggleLabel.setTextColor(eraseImage.getResources().getColor(R.color.tool_normal));
                return;
            }
            case 18: {
                // Cuts the touched region out of the original bitmap onto a same-sized transparent
                // bitmap, then hands the result on after a delay.
                HandCropActivity activity = (HandCropActivity) this.target;
                System.out.println("boolean_valuetrue");
                System.out.println("##### OriginalImages.getWidth " + activity.originalBitmap.getWidth()
                        + " #### OriginalImages.getHeight " + activity.originalBitmap.getHeight());
                activity.croppedBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), activity.originalBitmap.getConfig());
                Canvas canvas = new Canvas(activity.croppedBitmap);
                Paint paint = new Paint();
                // A blur radius of 15 feathers the cut edge by roughly that many pixels on each
                // side of the drawn shape.
                paint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
                paint.setAntiAlias(true);
                Path path = new Path();
                // There is no moveTo, so the path starts at (0, 0) and joins every touch point in
                // order. With no points, the path is empty and nothing is kept.
                for (int index = 0; index < HandCropView.touchPoints.size(); index++) {
                    path.lineTo(HandCropView.touchPoints.get(index).x, HandCropView.touchPoints.get(index).y);
                }
                System.out.println("points" + HandCropView.touchPoints.size());
                canvas.drawPath(path, paint);
                // SRC_IN keeps original pixels only where the blurred path already drew alpha, so
                // the result is the image masked by the traced shape.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, paint);
                Bitmap bitmap = activity.croppedBitmap;
                System.out.println("##### bitmap.getWidth " + bitmap.getWidth() + " #### bitmap.getHeight "
                        + bitmap.getHeight());
                // The no-argument Handler posts to the current thread's Looper. After 500 ms,
                // StartupTask job 14 receives the activity and the cut bitmap.
                new Handler().postDelayed(new StartupTask(activity, 14, bitmap), 500L);
                return;
            }
            case 19: {
                ImageEditor editor = ((FlipImageClickListener) this.target).editor;
                editor.brushButton.setColorFilter(editor.getResources().getColor(R.color.tool_normal));
                editor.brushLabel.setTextColor(editor.getResources().getColor(R.color.tool_normal));
                return;
            }
            case 20: {
                // Fetches only while nothing is cached and a network is available; each qualifying
                // run creates its own single-thread executor, hands it to the job and shuts it down.
                if (DataCache.cached == null && ((MainActivity) this.target).hasNetworkConnection()) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new StartupTask(this, 15, executor));
                    executor.shutdown();
                }
                return;
            }
            case 21: {
                ProfileActivity activity = ((ProfileFlipClickListener) this.target).activity;
                // Unlike the other tint resets, this one sets the flip button and label to the
                // accent colour rather than the normal tool colour.
                activity.flipButton.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
                activity.flipLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                return;
            }
            case 22: {
                ShareImage activity = (ShareImage) this.target;
                // The loading layout is hidden either way. The display flag is set and the
                // preloaded ad's c is called only when no other app is on top.
                if (!activity.isOtherAppOnTop(activity)) {
                    activity.loadingLayout.setVisibility(View.INVISIBLE);
                    AppFlags.displayRequested = true;
                    AdPreloader.pendingAd.c(activity);
                } else {
                    activity.loadingLayout.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 23: {
                SplashActivity22 activity = (SplashActivity22) this.target;
                // Moves from the splash screen to MainActivity only while resumed is set and this
                // app owns the top task. If another app is in front, it returns and leaves resumed
                // set.
                if (activity.resumed) {
                    try {
                        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                        if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(activity.getPackageName())) {
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    // Clearing resumed before starting MainActivity means a second queued run of
                    // this job does nothing.
                    activity.resumed = false;
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
                return;
            }
            case 24: {
                TaskRunner saveTask = (TaskRunner) this.target;
                // The target here is the case 25 runner, so target.target reaches the sticker
                // activity whose image was just saved.
                StickerAndTextViewActivity activity = (StickerAndTextViewActivity) saveTask.target;
                Context applicationContext = activity.getApplicationContext();
                boolean otherAppOnTop = false;
                try {
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                    if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(applicationContext.getPackageName())) {
                        otherAppOnTop = true;
                    }
                } catch (Exception ignored) {
                }
                // When another app is on top, the file behind imageUri is handed to SaveImageTask
                // instead of opening the share screen. On API 29 and above that URI is a
                // MediaStore content URI, so getPath gives its path component.
                if (otherAppOnTop) {
                    String path = activity.imageUri.getPath();
                    File file = new File(path);
                    new SaveImageTask(this, file).execute(new Void[0]);
                } else {
                    Intent intent = new Intent(activity, ShareImage.class);
                    intent.putExtra("imageToShare-uri", activity.imageUri.toString());
                    intent.putExtra("file", (Serializable) null);
                    activity.startActivity(intent);
                }
                // The progress dialog and the save tool tint are reset on both paths.
                activity.progressDialog.dismiss();
                ViewTintHelper.tintIcon(activity, R.color.tool_normal, activity.saveButton);
                ViewTintHelper.tintText(activity, R.color.tool_normal, activity.saveLabel);
                return;
            }
            case 25: {
                StickerAndTextViewActivity activity = (StickerAndTextViewActivity) this.target;
                // Saves the shared bitmap as a PNG named with a random number from 0 to 9999,
                // records its URI in imageUri, then continues on the UI thread with case 24.
                Bitmap bitmap = activity.sharedBitmap;
                int nextInt = new Random().nextInt(10000);
                // From API 29, the image goes through MediaStore into
                // Pictures/HalloweenPhotoEditor. Older versions write a file directly under
                // external storage and then register it.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put("_display_name", "HalloweenPhotoEditor" + nextInt + ".png");
                    values.put("mime_type", "image/png");
                    values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "HalloweenPhotoEditor");
                    Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    activity.imageUri = uri;
                    try {
                        // insert may return null. requireNonNull then throws NullPointerException,
                        // which the IOException catch does not handle, so it leaves run.
                        Objects.requireNonNull(uri);
                        FileOutputStream stream = (FileOutputStream) contentResolver.openOutputStream(uri);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        Objects.requireNonNull(stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println("#### savedImageUri >Q " + activity.imageUri);
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    String dirPath = Environment.getExternalStorageDirectory() + "/HalloweenPhotoEditor";
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String fileName = String.format("%s_%d.png", "HalloweenPhotoEditor", Integer.valueOf(nextInt));
                    File file = new File(dir, fileName);
                    // A name collision with an existing file, for example a repeated random 1234,
                    // replaces that file: it is deleted and recreated before writing.
                    if (file.exists() && file.delete()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    } catch (Exception ignored) {
                    }
                    ContentValues values = new ContentValues(3);
                    values.put("title", "HalloweenPhotoEditor");
                    values.put("mime_type", "image/png");
                    values.put("_data", file.getAbsolutePath());
                    activity.imageUri = Uri.fromFile(file.getAbsoluteFile());
                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                // Wraps this runner as the target of a new case 24 runner, so case 24 can reach
                // the activity through target.target.
                activity.runOnUiThread(new TaskRunner(24, this));
                return;
            }
            case 26: {
                com.bumptech.glide.o_2 requestTarget = (com.bumptech.glide.o_2) this.target;
                // Passes the request target to requestTarget.r.c.
                requestTarget.r.c(requestTarget);
                return;
            }
            case 27: {
                // Never returns. It repeatedly takes the next item from cleaner.c and passes it to
                // cleaner.b. An InterruptedException only restores the thread's interrupt flag,
                // and the outer loop then resumes.
                l1.c_2 cleaner = (l1.c_2) this.target;
                while (true) {
                    try {
                        while (true) {
                            cleaner.b((l1.b_2) cleaner.c.remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 28: {
                // Notifies the listener held at p.p with H(1), if there is one. A RemoteException
                // is logged through Re.h instead of propagating.
                L1.w_2 listener = ((O0_2) this.target).p.p;
                if (listener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        listener.H(1);
                    } catch (RemoteException e) {
                        Re.h("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            default: {
                // Handles every taskId not matched above, reading the listener directly from p and
                // reporting H(1) the same way as case 28.
                L1.w_2 listener = ((Q0_2) this.target).p;
                if (listener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        listener.H(1);
                    } catch (RemoteException e) {
                        Re.h("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
        }
    }
}
