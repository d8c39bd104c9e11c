/*
 * Handles two kinds of click: the three statistics tab buttons of the Graphs screen, and views
 * whose handler is named by a method string. In tab mode (0 to 2), the clicked button gets the
 * selected drawable and text colour, the other two get the plain ones, statType is set and the
 * graph is redrawn. In mode 3, set only by the two-argument constructor, the first click finds the
 * method by reflection. It walks from the view's context through its base contexts, caches the
 * method in tertiary and the owning context in context, and later clicks reuse both.
 */
package app.cache;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Button;

import com.renreto.squats.Graphs;
import com.renreto.squats.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class GraphTabClickListener implements View.OnClickListener {
    /**
     * Modes 0, 1 and 2 mark the day, week and month button as selected; the view-and-method-name
     * constructor fixes the mode at 3.
     */
    public final int mode;
    public final View view;
    /**
     * Holds the week Button in tab mode, or the handler method name String in mode 3.
     */
    public final Object secondary;
    /**
     * Holds the Graphs activity in tab mode. In mode 3 it stays null until the lookup stores the
     * context that owns the handler.
     */
    public Context context;
    /**
     * Holds the month Button in tab mode. In mode 3 it holds the resolved Method, which is null
     * until the first click.
     */
    public Object tertiary;

    public GraphTabClickListener(Graphs activity, Button dayBtn, Button weekBtn, Button monthBtn, int type) {
        mode = type;
        context = activity;
        view = dayBtn;
        secondary = weekBtn;
        tertiary = monthBtn;
    }
    public GraphTabClickListener(View view, String methodName) {
        mode = 3;
        this.view = view;
        this.secondary = methodName;
    }

    @Override
    public void onClick(View clickedBtn) {
        switch (mode) {
            case 0:
                Graphs activity = (Graphs) context;
                // The day button selects statType 1, week selects 3 and month selects 2.
                activity.statType = 1;

                Button dayBtn = (Button) view;
                dayBtn.setBackgroundResource(R.drawable.button_statistics_selected);
                dayBtn.setTextColor(activity.getColor(R.color.statisticsBtnTextSelected));

                Button weekBtn = (Button) secondary;
                weekBtn.setBackgroundResource(R.drawable.button_statistics);
                weekBtn.setTextColor(activity.getColor(R.color.statisticsBtnText));

                Button monthBtn = (Button) tertiary;
                monthBtn.setBackgroundResource(R.drawable.button_statistics);
                monthBtn.setTextColor(activity.getColor(R.color.statisticsBtnText));

                activity.updateGraph();
                break;
            case 1:
                activity = (Graphs) context;
                activity.statType = 3;

                dayBtn = (Button) view;
                dayBtn.setBackgroundResource(R.drawable.button_statistics);
                dayBtn.setTextColor(activity.getColor(R.color.statisticsBtnText));

                weekBtn = (Button) secondary;
                weekBtn.setBackgroundResource(R.drawable.button_statistics_selected);
                weekBtn.setTextColor(activity.getColor(R.color.statisticsBtnTextSelected));

                monthBtn = (Button) tertiary;
                monthBtn.setBackgroundResource(R.drawable.button_statistics);
                monthBtn.setTextColor(activity.getColor(R.color.statisticsBtnText));

                activity.updateGraph();
                break;
            case 2:
                activity = (Graphs) context;
                activity.statType = 2;

                dayBtn = (Button) view;
                dayBtn.setBackgroundResource(R.drawable.button_statistics);
                dayBtn.setTextColor(activity.getColor(R.color.statisticsBtnText));

                weekBtn = (Button) secondary;
                weekBtn.setBackgroundResource(R.drawable.button_statistics);
                weekBtn.setTextColor(activity.getColor(R.color.statisticsBtnText));

                monthBtn = (Button) tertiary;
                monthBtn.setBackgroundResource(R.drawable.button_statistics_selected);
                monthBtn.setTextColor(activity.getColor(R.color.statisticsBtnTextSelected));

                activity.updateGraph();
                break;
            default:
                // Resolves the android:onClick handler by walking up the context chain
                lookup:
                if (tertiary == null) {
                    // The walk runs only while no Method is cached, so it happens at most once per
                    // successful lookup.
                    Context context = view.getContext();
                    String methodName = (String) secondary;
                    
                    while (context != null) {
                        try {
                            // Restricted contexts are passed over without looking up the method.
                            if (!context.isRestricted()) {
                                // getMethod finds only public methods, including inherited ones,
                                // whose single parameter is exactly View.
                                Method method = context.getClass().getMethod(methodName, View.class);
                                if (method != null) {
                                    this.tertiary = method;
                                    this.context = context;
                                    break lookup;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                            // ignore and continue
                        }
                        
                        // Each ContextWrapper step moves to its base context; a context that is
                        // not a wrapper ends the walk and leads to the exception below.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }

                    int viewId = view.getId();
                    // The view's resource entry name is added to the message when the view has an
                    // id, giving for example " with id 'startBtn'".
                    String suffix = viewId == -1 ? "" : " with id '" + view.getContext().getResources().getResourceEntryName(viewId) + "'";
                    throw new IllegalStateException("Could not find method " + methodName + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + view.getClass() + suffix);
                }

                // The handler is invoked on the context where it was found and receives the
                // clicked view. Access or invocation failures are rethrown unchecked, with the
                // cause attached.
                try {
                    ((Method) tertiary).invoke(context, clickedBtn);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
                break;
        }
    }
}
