/*
 * Exposes the nearby-places lookup to the UI by forwarding a coordinate to the shared AR
 * repository and returning its live result for the caller to observe.
 */
package sg.cylera.sdkosp.sdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sg.cylera.sdkosp.architecture.ResultType
import sg.cylera.sdkosp.net.repository.ARRepository
import sg.cylera.sdkosp.sdk.model.CyleraPlace
import sg.cylera.sdkosp.sdk.model.LatLng

class ARViewModel : ViewModel() {

    fun getNearbyPlace(latLng: LatLng): MutableLiveData<ResultType<List<CyleraPlace>>> {
        return ARRepository.getInstance().getNearbyPlace(latLng)
    }
}
