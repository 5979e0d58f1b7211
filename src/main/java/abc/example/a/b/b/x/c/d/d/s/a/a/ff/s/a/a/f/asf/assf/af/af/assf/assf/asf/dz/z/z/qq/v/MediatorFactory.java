/*
 * Builds a Mediator for a Partner. A partner name matching CHOCOLATE gets an ElmeliaMediator
 * directly. Any other partner gets its mediator class name, filled from the static name map when
 * the partner has none. That class is loaded by reflection, its (Partner, Context) constructor is
 * cached per class name, and a new instance is created. Any failure is logged and null is
 * returned.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class MediatorFactory {
	/**
	 * Keys are lowercase partner names. The lookup in create uses exact case, so a name like
	 * "Vungle" finds no entry.
	 */
	private static Map<String, String> mediatorClassNames = new HashMap<String, String>(20);
	static {
		mediatorClassNames.put("baidu", "BaiduMediator");
		mediatorClassNames.put("mopub", "MoPubMediator");
		mediatorClassNames.put("inmobi", "InMobiMediator");
		mediatorClassNames.put("vungle", "VungleMediator");
		mediatorClassNames.put("google", "GoogleMediator");
		mediatorClassNames.put("googleadmob", "GoogleMediator");
		mediatorClassNames.put("facebook", "FacebookMediator");
		mediatorClassNames.put("adcolony", "AdColonyMediator");
		mediatorClassNames.put("yahoo", "YahooMediator");
		mediatorClassNames.put("applovin", "AppLovinMediator");
		mediatorClassNames.put("chartboost", "ChartboostMediator");
		mediatorClassNames.put("unity", "UnityAdsMediator");
		mediatorClassNames.put("tapjoy", "TapjoyMediator");

	}

	/**
	 * Maps a class name to its constructor. It also stores entries whose constructor is null, so a
	 * class that failed to load is not searched for again and simply yields a null mediator.
	 */
	private static Map<String, Map.Entry<String, Constructor<?>>> constructorCache = new HashMap<String, Map.Entry<String, Constructor<?>>>(
			20);

	/**
	 * Instantiates a mediation partner based on the partner's mediation class name.
	 * 
	 * @param partner: Network partner.
	 * @param context: Context passed to the mediator.
	 * @return mediation partner instance or null if the partner name is empty
	 *         or an exception occurs.
	 */
	public static Mediator create(final Partner partner, final Context context) {

		Mediator mediator = null;
		// The partner must be non-null. An empty or null name skips everything and returns null.
		String partnerName = partner.getPartnerName();
		if (!TextUtils.isEmpty(partnerName)) {
			try {
				if (partnerName.equalsIgnoreCase(LVDOConstants.PARTNER.CHOCOLATE.toString())) {
					mediator = new ElmeliaMediator(partner, context);
				} else {
					if (TextUtils.isEmpty(partner.getMediatorClassName())) {
						// An unmapped name makes get return null, and the + "" turns that into the
						// text "null". That text becomes the class name, findConstructor fails on
						// it, and a null entry is cached under it.
						partner.setMediatorClassName(mediatorClassNames.get(partner.getPartnerName()) + "");
					}
					Map.Entry<String, Constructor<?>> entry = constructorCache.get(partner.getMediatorClassName());
					if (entry == null) {
						Constructor<?> constructor = findConstructor(partner.getMediatorClassName());
						entry = createEntry(partner.getMediatorClassName(), constructor);
						constructorCache.put(entry.getKey(), entry);
					}
					mediator = entry.getValue() != null ? (Mediator) entry.getValue()
							.newInstance(partner, context) : null;
				}
			} catch (Throwable e) {
				ElmeliaLogger
						.w("MediationPartnerFactoryUtil", "getMediationPartner() failed to instantiate mediator.  "
								+ "Partner name: " + partnerName + " error: " + e);
			}
			if (mediator != null) {
				ElmeliaLogger.w("MediationPartnerFactoryUtil",
						"Mediator Name : " + partner.getMediatorClassName() + " " + MediationUtils.getPartnerName(mediator));
			}
		}

		return mediator;
	}

	@SuppressLint("LongLogTag")
	private static Constructor<?> findConstructor(final String mediatorClassName) {
		Constructor<?> constructor = null;
		try {
			ElmeliaLogger.v("MediationPartnerFactoryUtil", "partnerMediationClassName in get constructor.." + mediatorClassName);
			if (!TextUtils.isEmpty(mediatorClassName)) {
				// The tracking id is used as a simple class name inside the com.elmelia.ads.lw
				// package.
				Class<?> mediationPartnerClass = Class.forName("com.elmelia.ads.lw." + mediatorClassName);
				// The class must declare a constructor taking exactly (Partner, Context).
				// setAccessible lets a non-public one be used.
				Constructor<?> declaredConstructor = mediationPartnerClass.getDeclaredConstructor(Partner.class, Context.class);
				declaredConstructor.setAccessible(true);
				constructor = declaredConstructor;
			}
		} catch (Exception exception) {
			ElmeliaLogger.e("MediationPartnerFactoryUtil", "Exception : " + mediatorClassName + " not found : " + exception);
		}
		return constructor;
	}

	/**
	 * The returned entry is fixed. setValue ignores its argument and returns null, so cached
	 * constructors cannot be replaced through the entry.
	 */
	private static Map.Entry<String, Constructor<?>> createEntry(final String name, final Constructor<?> c) {
		return new Map.Entry<String, Constructor<?>>() {
			@Override
			public String getKey() {
				return name;
			}

			@Override
			public Constructor<?> getValue() {
				return c;
			}

			@Override
			public Constructor<?> setValue(Constructor<?> object) {
				return null;
			}
		};
	}
}
