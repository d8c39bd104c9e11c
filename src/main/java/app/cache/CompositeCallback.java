/*
 * Adapts a single callback object to several unrelated jobs, choosing its behaviour from the int
 * kind and the object stored in target, which each method casts to the type it needs. For kind 13
 * it wraps a ContentInfo and exposes its clip, flags and source. The billing path starts in s,
 * which queries the "remove_ads_squats" in-app product and passes a new kind-0 instance wrapping
 * this one as the listener. That response then starts a purchase flow through this.target.target,
 * the SubsClickListener. Other kinds instead forward the product price text to a SubsPurchaseTask
 * owner, log profile-installer results, write a byte body as JSON, or apply the splash theme.
 */
package app.cache;

import android.content.ClipData;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.ads.y6_2;
import com.renreto.squats.R;
import com.renreto.squats.Splash;
import com.renreto.squats.Subs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;


/** Multi-purpose callback whose behaviour is selected by {@code kind}. */
public class CompositeCallback implements 
      t2.b_2, billing.ProductDetailsListener {
	
	 /**
	  * Its meaning depends on kind and on which method is called, because each method casts it
	  * without checking; a mismatched object makes the cast throw ClassCastException.
	  */
	 public Object target;
    public final int kind;

    /**
     * Only kinds 23 and 25 fill target here; every other kind leaves it null until it is set
     * elsewhere.
     */
    public CompositeCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
				// Capacity 0, load factor 0.75 and access order true, so each get moves an entry
				// to the end and iteration starts from the least recently used entry.
				this.target = new LinkedHashMap(0, 0.75f, true);
				break;
			case 25:
				this.target = new ConcurrentHashMap();
				new AtomicInteger(0);
				break;
			case 26:
				break;
			default:
				break;
        }
    }

	public CompositeCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public CompositeCallback(ContentInfo contentInfo) {
		this.kind = 13;
		// Calling getClass on the argument throws NullPointerException for null, so a kind-13
		// instance never holds a null target.
		contentInfo.getClass();
		this.target = contentInfo;
	}






	/**
	 * These four accessors assume target is a ContentInfo, which the kind-13 constructor
	 * guarantees.
	 */
	public ClipData a() {
		   return ((ContentInfo) this.target).getClip();
	}

	public int j() {
		return ((ContentInfo) this.target).getFlags();
	}

	public ContentInfo o() {
		return (ContentInfo) this.target;
	}

	public int t() {
		return ((ContentInfo) this.target).getSource();
	}

	@Override
	public String toString() {
        // Any other kind prints the default Object form, since target may not be a ContentInfo.
        if (this.kind != 13) {
			return super.toString();
        }
		return "ContentInfoCompat{" + this.target + "}";
	}
	
    /**
     * For kind 0, each product in productDetailsList.a builds its own params and launches its own
     * billing flow, so a list of three products makes three calls to billingClient.c. Any
     * validation failure returns from the whole method, and the remaining products are skipped.
     */
    public void onProductDetailsResponse(t2.d_2 billingResult, t2.j_2 productDetailsList) {
        switch (this.kind) {
            case 0:
                if (billingResult.a == 0) {
					for (t2.f productDetails : (List<t2.f>) productDetailsList.a) {
						q5.m_2 builder2 = new q5.m_2(6);
						builder2.i = productDetails;
						// The offer token is copied only when productDetails.a() is non-null and
						// its b field is non-null; otherwise builder2.j keeps its previous value.
						if (productDetails.a() != null) {
							Objects.requireNonNull(productDetails.a());
							String offerToken = productDetails.a().b;
							if (offerToken != null) {
								builder2.j = offerToken;
							}
						}
						if (((t2.f) builder2.i) == null) {
							a6.c0_2.w("ProductDetails is required for constructing ProductDetailsParams.");
							return;
						}
						t2.c_2 params = new t2.c_2(builder2);
						
						int listMarker = f6.g_2.i_2;
						f6.k_2 singleList = new f6.k_2(params);
						ArrayList arrayList = new ArrayList(singleList);
						boolean z = !arrayList.isEmpty();
						if (z) {
							Iterator it = arrayList.iterator();
							while (it.hasNext()) {
								if (((t2.c_2) it.next()) == null) {
									a6.c0_2.v("ProductDetailsParams cannot be null.");
									return;
								}
							}
						} else {
							a6.c0_2.v("Details of the products must be provided.");
							return;
						}
						y6_2 flowParams = new y6_2(0);
						// The h flag is true only when the first params' JSON carries a non-empty
						// packageName; a missing key gives "" through optString, so the flag is
						// false.
						flowParams.h = z && !((t2.c_2) arrayList.get(0)).a.b.optString("packageName").isEmpty();
						boolean z3 = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
						boolean isEmpty = TextUtils.isEmpty(null);
						if (z3 && !isEmpty) {
							a6.c0_2.v("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
							return;
						}
						flowParams.i = new h4.i(20);
						flowParams.k = new ArrayList();
						flowParams.j = com.google.android.gms.internal.play_billing.r_2.j(arrayList);
						// For kind 0, target is the CompositeCallback that sent the query in s,
						// and that instance's target is the SubsClickListener, which gives access
						// to the Subs screen and its billing client.
						Subs subs = ((SubsClickListener) ((CompositeCallback) this.target).target).subs;
						subs.billingClient.c(subs, flowParams);
					}
				}
				return;
            default:
                // Every kind except 0 expects a SubsPurchaseTask as target; its owner leads to the
                // Subs screen.
                SubsBillingListener owner = ((SubsPurchaseTask) this.target).owner;
                if (billingResult.a == 0) {
                    for (t2.f productDetails : (List<t2.f>) productDetailsList.a) {
                        // The try sits inside the loop, so an exception on one product, for
                        // example a null from productDetails.a(), is printed and the loop moves on
                        // to the next product.
                        try {
                            if (productDetails.c.equalsIgnoreCase("remove_ads_squats")) {
								owner.subs.pendingText = productDetails.a().a;
								// The text is saved in pendingText before the UiPoster is posted,
								// so the UI-thread runnable can read it.
								owner.subs.runOnUiThread(new common.UiPoster(22, this));
							}
                        } catch (Exception e) { e.printStackTrace(); } 
                   }
				}
				break;
        } 
    }

	/**
	 * Each call builds a one-product query and sends it with a kind-0 wrapper of this instance, so
	 * the reply reaches the kind-0 branch above; this instance's target must be a
	 * SubsClickListener.
	 */
	@Override
	public void s(t2.d_2 billingResult) {
		t2.h_2 queryBuilder = new t2.h_2();
		r3.f0_2 productBuilder = new r3.f0_2();
		productBuilder.a = "remove_ads_squats";
		productBuilder.b = "inapp";
		t2.i product = productBuilder.a();
		int listMarker = f6.g_2.i_2;
		queryBuilder.a(new f6.k_2(product));
		if (queryBuilder.a != null) {
			t2.h_2 queryParams = new t2.h_2(queryBuilder);
			((SubsClickListener) this.target).subs.billingClient.queryProducts(queryParams, new CompositeCallback(0, this));
			return;
		}
		// The message is logged only when the builder's list was left null, and then no query is
		// sent.
		a6.c0_2.v("Product list must be set to a non empty list.");
	}


	public void k() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	/**
	 * Codes 6, 7 and 8 log at error level with ex cast to Throwable, so ex must then be a
	 * Throwable or null. Every other code logs at debug level, and codes with no name, such as 0
	 * or 9, log an empty string.
	 */
	public void p(int resultCode, Object ex) {
		String text;
		switch (resultCode) {
			case 1:
				text = "RESULT_INSTALL_SUCCESS";
				break;
			case 2:
				text = "RESULT_ALREADY_INSTALLED";
				break;
			case 3:
				text = "RESULT_UNSUPPORTED_ART_VERSION";
				break;
			case 4:
				text = "RESULT_NOT_WRITABLE";
				break;
			case 5:
				text = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
				break;
			case 6:
				text = "RESULT_BASELINE_PROFILE_NOT_FOUND";
				break;
			case 7:
				text = "RESULT_IO_EXCEPTION";
				break;
			case 8:
				text = "RESULT_PARSE_EXCEPTION";
				break;
			case 10:
				text = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
				break;
			case 11:
				text = "RESULT_DELETE_SKIP_FILE_SUCCESS";
				break;
			default:
				text = "";
				break;
		}
		if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
			Log.e("ProfileInstaller", text, (Throwable) ex);
		} else {
			Log.d("ProfileInstaller", text);
		}
	}

	



	/**
	 * Target must be a byte array. Its Base64 text is written under "body" only when the array is
	 * shorter than 10000 bytes, while "bodylength" is always written. For example, a 12000-byte
	 * array produces only bodylength 12000. Flag 0 is Base64.DEFAULT, which inserts line breaks
	 * into the text.
	 */
	public void d(JsonWriter jsonWriter) throws IOException {
		jsonWriter.name("params").beginObject();
		byte[] bArr = (byte[]) this.target;
		int length = bArr.length;
		String base64 = Base64.encodeToString(bArr, 0);
		if (length < 10000) {
			jsonWriter.name("body");
			jsonWriter.value(base64);
		} else {
		}
		jsonWriter.name("bodylength");
		jsonWriter.value(length);
		jsonWriter.endObject();
	}


	

	/**
	 * These listener methods perform no action, and onExtraEvent always reports the event as
	 * unhandled.
	 */
	public boolean onExtraEvent(int arg0, int arg1, Bundle arg2) {
		return false;
	}



	public void w(int arg0, float arg1) {
		
	}


	public void e(int arg0) {
		
	}

	public void q(int arg0) {
		
	}







	 

	@Override
	public void u() {
	
	}


	/**
	 * Target must be the Splash activity. All attributes resolve into one shared TypedValue, so
	 * each resolve overwrites the last, and only the postSplashScreenTheme lookup decides the
	 * result.
	 */
	public void applySplashTheme() {
		
		TypedValue ty = new TypedValue();
		Splash splash = (Splash) this.target;
		Resources.Theme theme = splash.getTheme();
		theme.resolveAttribute(R.attr.windowSplashScreenBackground, ty, true);
		
		if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, ty, true)) {
			androidx.core.content.ContextCompat.getDrawable(splash, ty.resourceId);
		}
		theme.resolveAttribute(R.attr.splashScreenIconSize, ty, true);

		if (theme.resolveAttribute(R.attr.postSplashScreenTheme, ty, true)) {
			int resourceId = ty.resourceId;
			// A resolved attribute with resource id 0 leaves the current theme unchanged.
			if (resourceId != 0) {
				splash.setTheme(resourceId);
			}
		}
	}

	/** Rethrows any throwable, checked or not, without wrapping it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of erasure the cast is unchecked, so checked exceptions pass through without
		// being declared; the method never returns normally.
		throw (T) thrown;
	}
    
	
}
