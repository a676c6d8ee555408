/*
 * Supplies the single shared VacancyProxy, which fetches items through the VacancyService HTTP
 * interface.
 */
package com.misalia.math.vacancy;

import com.misalia.math.framework.RequestHttpClient;

import io.reactivex.Observable;

public class VacancyProxySource implements VacancyProxy{

    private static VacancyProxySource INSTANCE = null;

    /**
     * The instance is created lazily on the first call, and later calls return the same one.
     */
    public static VacancyProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VacancyProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<VacancyBean> loadVacancys(String user_id) {
        // Each call builds the service from the shared RequestHttpClient.
        return RequestHttpClient.getInstance().create(VacancyService.class).loadVacancys(user_id);
    }
}
