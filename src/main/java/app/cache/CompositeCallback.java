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
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.ads.cz;
import com.google.android.gms.internal.ads.d21;
import com.google.android.gms.internal.ads.hu1;
import com.google.android.gms.internal.ads.ra;
import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.sa;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.xk;
import com.google.android.gms.internal.ads.xz;
import com.google.android.gms.internal.ads.y6_2;
import com.google.android.gms.internal.ads.yu0;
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

import m.e2_2;
import m.v2_2;
import m.z2_2;

/** Multi-purpose callback whose behaviour is selected by {@code kind}. */
public class CompositeCallback implements 
      t2.b_2, e2_2, l.w_2,
      l.j_2, m.x0, j4.g_2, n1.c_2, yu0, 
      o0.c_2,o0.f, xz, ra,o0.i, s3.f {
	
	 public Object target;
    public final int kind;

    public CompositeCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
				this.target = new LinkedHashMap(0, 0.75f, true);
				break;
			case 25:
				this.target = new ConcurrentHashMap();
				new AtomicInteger(0);
				break;
			case 26:
				break;
			default:
				this.target = new p0.e_2(this);
				break;
        }
    }

	public CompositeCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public CompositeCallback(ContentInfo contentInfo) {
		this.kind = 13;
		contentInfo.getClass();
		this.target = contentInfo;
	}

	public CompositeCallback(ClipData clip, int source) {
		this.kind = 12;
		this.target = hu1.k(clip, source);
	}

	@Override
	public void z(int flags) {
		   hu1.u((ContentInfo.Builder) target, flags);
	}

	@Override
	public void setExtras(Bundle extras) {
		hu1.w((ContentInfo.Builder)this.target, extras);
	}

	@Override
	public void r(Uri linkUri) {
		hu1.v((ContentInfo.Builder)this.target,linkUri);
	}

	@Override
	public o0.g_2 build() {
		return new o0.g_2(new CompositeCallback(((ContentInfo.Builder) this.target).build()));
	}

	@Override
	public ClipData a() {
		   return ((ContentInfo) this.target).getClip();
	}

	@Override
	public int j() {
		return ((ContentInfo) this.target).getFlags();
	}

	@Override
	public ContentInfo o() {
		return (ContentInfo) this.target;
	}

	@Override
	public int t() {
		return ((ContentInfo) this.target).getSource();
	}

	@Override
	public String toString() {
        if (this.kind != 13) {
			return super.toString();
        }
		return "ContentInfoCompat{" + this.target + "}";
	}
	
    public void onProductDetailsResponse(t2.d_2 billingResult, t2.j_2 productDetailsList) {
        switch (this.kind) {
            case 0:
                if (billingResult.a == 0) {
					for (t2.f productDetails : (List<t2.f>) productDetailsList.a) {
						q5.m_2 builder2 = new q5.m_2(6);
						builder2.i = productDetails;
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
						Subs subs = ((SubsClickListener) ((CompositeCallback) this.target).target).subs;
						subs.billingClient.c(subs, flowParams);
					}
				}
				return;
            default:
                SubsBillingListener owner = ((SubsPurchaseTask) this.target).owner;
                if (billingResult.a == 0) {
                    for (t2.f productDetails : (List<t2.f>) productDetailsList.a) {
                        try {
                            if (productDetails.c.equalsIgnoreCase("remove_ads_squats")) {
								owner.subs.pendingText = productDetails.a().a;
								owner.subs.runOnUiThread(new common.UiPoster(22, this));
							}
                        } catch (Exception e) { e.printStackTrace(); } 
                   }
				}
				break;
        } 
    }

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
			((SubsClickListener) this.target).subs.billingClient.d(queryParams, new CompositeCallback(0, this));
			return;
		}
		a6.c0_2.v("Product list must be set to a non empty list.");
	}

	@Override
	public void accept(Object obj, Object obj2) {
        try {
            k4.e_2 client = (m4.d_2) obj;
            z4.e_2 task = (z4.e_2) obj2;
            rg service = (m4.a_2) client.t();
			k4.m_2 request = (k4.m_2) target;
			
			Parcel obtain = Parcel.obtain();
			obtain.writeInterfaceToken(service.j);
			int parcelMarker = u4.a_2.a;
			if (request == null) {
				obtain.writeInt(0);
			} else {
				obtain.writeInt(1);
				request.writeToParcel(obtain, 0);
			}
			try {
				service.i.transact(1, obtain, null, 1);
			} finally {
				obtain.recycle();
			}
			task.a.e(null);
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	@Override
	public void k() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	@Override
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
		((ProfileInstallReceiver)this.target).setResultCode(resultCode);
	}

	

	@Override
	public void b(l.l_2 menu, boolean allMenusAreClosing) {
		if (menu instanceof l.d0_2) {
			((l.d0_2) menu).z.k().c(false);
		}
		l.w_2 callback = ((m.l_2) this.target).l;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }
	}

	@Override
	public boolean i(l.l_2 subMenu) {
		m.l_2 p1 = (m.l_2) this.target;
		if (subMenu == p1.j) {
        	return false;
		}
		p1.F = ((l.d0_2) subMenu).A.a;
		l.w_2 callback = p1.l;
		if (callback != null) {
			return callback.i(subMenu);
		}
		return false;
	}

	@Override
	public void d(JsonWriter jsonWriter) throws IOException {
		Object obj = s3.g_2.b;
		jsonWriter.name("params").beginObject();
		byte[] bArr = (byte[]) this.target;
		int length = bArr.length;
		String base64 = Base64.encodeToString(bArr, 0);
		if (length < 10000) {
			jsonWriter.name("body");
			jsonWriter.value(base64);
		} else {
			String d2 = s3.e_2.d(base64, "MD5");
			if (d2 != null) {
				jsonWriter.name("bodydigest");
				jsonWriter.value(d2);
			}
		}
		jsonWriter.name("bodylength");
		jsonWriter.value(length);
		jsonWriter.endObject();
	}

	@Override
	public void y(String name, int code, String message, boolean status) {
		cz listener = ((q3.d_2) this.target).k;
		if (listener != null) {
			listener.G0();
		}
	}

	@Override
	public void f(sa arg0) {
		vw dispatcher = (vw) this.target;
		dispatcher.d(arg0);
	}
	
	public void onLmdEvent(d21 event) {
        com.google.android.gms.internal.ads.i0 overlay = (com.google.android.gms.internal.ads.i0) this.target;
		 Objects.requireNonNull(overlay);
        int code = event.a;
        String str = event.b;
        if (!TextUtils.isEmpty(str)) {
            boolean booleanValue = ((Boolean) o3.s_2.e.c.a(xk.Jc)).booleanValue();
            if (!booleanValue) {
                overlay.i = str;
            }
        }

		switch (code) {
            case 8152:
                overlay.f("onLMDOverlayOpened", new HashMap());
                break;
            case 8153:
                overlay.f("onLMDOverlayClicked", new HashMap());
                break;
            case 8155:
                overlay.f("onLMDOverlayClose", new HashMap());
                break;
            case 8157:
                overlay.i = null;
                overlay.j = null;
                overlay.h = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(code));
                overlay.f("onLMDOverlayFailedToOpen", hashMap);
                break;
            default:
                break;
        }
	}

	public boolean onExtraEvent(int arg0, int arg1, Bundle arg2) {
		return false;
	}

	@Override
	public boolean h(float velocityY) {
		if (velocityY == 0.0f) {
            return false;
        }
        x();
        ((NestedScrollView)this.target).j((int) velocityY);
        return true;
	}

	@Override
	public float v() {
		return -((NestedScrollView)this.target).getVerticalScrollFactorCompat();
	}

	@Override
	public void w(int arg0, float arg1) {
		
	}

	@Override
	public void x() {
		((NestedScrollView)this.target).k.abortAnimation();
	}

	@Override
	public void e(int arg0) {
		
	}

	@Override
	public void q(int arg0) {
		
	}

	@Override
	public void g(int arg0, long arg1, String arg2) {
		long bytes = System.currentTimeMillis() - arg1;
        ((n3.f) this.target).o.e(arg0, bytes, null, null, arg2);
	}

	@Override
	public void A(int requestId, long startTimeInMillis) {
		long bytes = System.currentTimeMillis() - startTimeInMillis;
        ((n3.f) this.target).o.b(requestId, bytes);
	}

	public p0.d_2 getPendingFetch(int fetchId) {
		return null;
	}

	public p0.d_2 getFetchResult(int fetchId) {
		return null;
	}

	@Override
	public void n(l.l_2 menu, MenuItem menuItem) {
		l.f popup = (l.f) this.target; 
        popup.m_3.removeCallbacksAndMessages(menu);
	}

	@Override
	public void l(final l.l_2 menu, final l.n_2 item) {
		l.e_2 item1 = null;
        l.f self = (l.f) this.target;
        Handler menuHandler = self.m_3;
        menuHandler.removeCallbacksAndMessages(null);

        List list = self.o;
        int index = -1;
        int i2 = 0;
        int size = list.size();
        while (true) {
            if (i2 >= size) {
                break;
            }
            l.l_2 subMenu = ((l.e_2) list.get(i2)).b;
            if (menu == subMenu) {
                index = i2;
                break;
            }
            i2++;
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        if (nextIndex < list.size()) {
            item1 = (l.e_2) list.get(nextIndex);
        } 
        Runnable hoverTask = new c4.b_2(this,item1,item,menu,4,false);
        menuHandler.postAtTime(hoverTask, menu, SystemClock.uptimeMillis() + 200);
	}

	 
	@Override
	public void m(l.l_2 menu) {
		l.j_2 menuCallback = ((ActionMenuView) this.target).C;
		if (menuCallback != null) {
			menuCallback.m(menu);
		}
	}

	@Override
	public void u() {
	
	}

	@Override
	public boolean c(l.l_2 menu, MenuItem menuItem) {
		m.o_2 itemClickListener = ((ActionMenuView)this.target).H;
        if (itemClickListener != null) {
            Toolbar toolbar = ((v2_2) itemClickListener).h;
            for (Object provider : (CopyOnWriteArrayList) toolbar.N.j) {
                if (((androidx.fragment.app.e0_2) provider).a.o()) {
                    return true;
                }
            }
            z2_2 toolbarListener = toolbar.P;
            if ((toolbarListener != null ? ((h.e0_2)toolbarListener).h.g.onMenuItemSelected(0, menuItem) : false)) {
                return true;
            }
            return false;
        }
        return false;
	}

	public void applySplashTheme() {
		
		TypedValue ty = new TypedValue();
		Splash splash = (Splash) this.target;
		Resources.Theme theme = splash.getTheme();
		theme.resolveAttribute(R.attr.windowSplashScreenBackground, ty, true);
		
		if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, ty, true)) {
			p2.f.m(splash, ty.resourceId);
		}
		theme.resolveAttribute(R.attr.splashScreenIconSize, ty, true);

		if (theme.resolveAttribute(R.attr.postSplashScreenTheme, ty, true)) {
			int resourceId = ty.resourceId;
			if (resourceId != 0) {
				splash.setTheme(resourceId);
			}
		}
	}

	/** Rethrows any throwable, checked or not, without wrapping it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
    
	
}
