/*
 * Ranks mediators and picks one winner. selectBest sorts the caller's list by priority and yield,
 * then takes the leading run of mediators that have an ad and share the exact same priority and
 * yield. If that run has more than one member, one is chosen at random, and the winner's status is
 * set to WON. The static getters read a mediator's partner and return a default when it is
 * missing.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class MediationUtils {

	/**
	 * Defaults when the mediator or its partner is null: 0 for yield here, null for type and name,
	 * and -1 for priority.
	 */
	public static float getYield(Mediator mediator) {
		return mediator != null && mediator.mPartner != null ? mediator.mPartner.getYield() : 0;
	}

	public static String getType(Mediator mediator) {
		return mediator != null && mediator.mPartner != null ? mediator.mPartner.getType() : null;
	}

	public static String getPartnerName(Mediator mediator) {
		return mediator != null && mediator.mPartner != null ? mediator.mPartner.getPartnerName() : null;
	}

	public static int getPriority(Mediator mediator) {
		return mediator != null && mediator.mPartner != null ? mediator.mPartner.getPriority() : -1;
	}

	static void sortByPriority(List<Mediator> list) {
		Collections.sort(list, new Comparator<Mediator>() {
			@Override
			public int compare(Mediator lhs, Mediator rhs) {
				return comparePriority(lhs, rhs);
			}

			int comparePriority(Mediator lhs, Mediator rhs) {
				// Lower priority numbers sort first. Equal priorities put the higher yield first,
				// for example Float.compare(0.8, 0.5) is positive, so 0.8 comes before 0.5. This
				// comparator reads mPartner directly, so every list entry needs a non-null
				// partner.
				int result = lhs.mPartner.getPriority() - rhs.mPartner.getPriority();
				if (result == 0) {
					result = Float.compare(rhs.mPartner.getYield(), lhs.mPartner.getYield());
				}
				return result;
			}
		});
	}

	static Mediator selectBest(List<Mediator> listMediation) {
		Mediator best = null;
		if (listMediation != null && !listMediation.isEmpty()) {
			// Sorts in place, which reorders the list the caller passed in.
			sortByPriority(listMediation);
			best = pickFuzzyBest(listMediation);
			if (best != null) {
				best.setStatus(LVDOConstants.ResponseStatus.WON);
			}
		}
		return best;
	}

	private static Mediator pickFuzzyBest(List<Mediator> listMediation) {
		if (listMediation.size() == 1) {
			return listMediation.get(0).hasAd() ? listMediation.get(0) : null;
		}
		List<Mediator> fuzzySameGroup = new ArrayList<Mediator>(listMediation.size());
		// The value -100 marks that no group has started yet. The first mediator with an ad sets
		// the group's yield and priority.
		float yield = -100;
		int priority = -100;

		for (int i = 0; i < listMediation.size(); i++) {
			Mediator item = listMediation.get(i);
			if (!item.hasAd()) {
				continue;
			}
			if (yield == -100 && priority == -100) {
				yield = getYield(item);
				priority = getPriority(item);
				fuzzySameGroup.add(item);
			} else if (yield == getYield(item) && priority == getPriority(item)) {
				fuzzySameGroup.add(item);
			} else {
				// list is sorted, so no later item can join the group
				break;
			}
		}

		if (fuzzySameGroup.size() > 1) {
			// Spreads wins evenly among tied mediators. With three tied items, index is 0, 1 or 2.
			int index = new Random().nextInt(fuzzySameGroup.size());
			ElmeliaLogger.d("MediatorUtils", "fuzzyBest index: " + index + " of " + fuzzySameGroup.size()
					+ " in group. total mediators: " + listMediation.size());
			return fuzzySameGroup.get(index);
		} else if (fuzzySameGroup.size() == 1) {
			return fuzzySameGroup.get(0);
		}

		return null;
	}
}
