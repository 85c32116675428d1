/*
 * Retrofit interface with one call that posts a raw request body to ticketing/itinerary, relative
 * to the base URL, and parses the reply as CyleraTicketResp.
 */
package sg.cylera.sdkosp.net;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;

public interface TicketService {

    @POST("ticketing/itinerary")
    Call<CyleraTicketResp> getTickets(@Body RequestBody body);
}
