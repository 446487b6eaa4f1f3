/*
 * Turns three service calls into flows that reduce each BaseResponse to the one value a caller
 * needs. Each public method passes the flow built by request or requestNoPageState into a private
 * Flow wrapper. When that wrapper is collected, it collects the upstream flow through its own
 * collector, which maps each response and emits it downstream. Each upstream response yields
 * exactly one emission, and failures surface as false or null rather than being skipped.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.CountryCard
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppCategoryControllerViewModel : BaseViewModel() {
    fun loadCountryCards(): Flow<List<CountryCard>?> = CountryCardsFlow(request {
        ApiFactory.getFileServiceInstance().getAppCountryList("")
    })

    fun observeSucceed(): Flow<Boolean> = SucceedDataFlow(requestNoPageState {
        ApiFactory.getFileServiceInstance().getFeedbackOpenStatus()
    })

    /**
     * The string payload is discarded, so collectors learn only whether adding the score
     * succeeded.
     */
    fun updateCategory(score: Int): Flow<Boolean> = SucceedFlow(requestNoPageState {
        ApiFactory.getFileServiceInstance().addFeedbackScore(score)
    })

    private class SucceedDataFlow(private val flow: Flow<BaseResponse<Boolean>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(SucceedDataCollector(collector))
        }

        private class SucceedDataCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<BaseResponse<Boolean>> {
            override suspend fun emit(value: BaseResponse<Boolean>) {
                // A succeeded response whose data is false or null still yields false, so only a
                // succeeded response with data true emits true.
                collector.emit(if (value.isSucceed) value.data == true else false)
            }
        }
    }

    private class SucceedFlow(private val flow: Flow<BaseResponse<String>>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(SucceedCollector(collector))
        }

        private class SucceedCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<BaseResponse<String>> {

            override suspend fun emit(value: BaseResponse<String>) {
                // Only the success flag is forwarded, and the response's String data is never
                // read.
                collector.emit(value.isSucceed)
            }

        }
    }

    private class CountryCardsFlow(private val flow: Flow<BaseResponse<List<CountryCard>>>) :
        Flow<List<CountryCard>?> {
        override suspend fun collect(collector: FlowCollector<List<CountryCard>?>) {
            flow.collect(CountryCardsCollector(collector))
        }

        private class CountryCardsCollector(private val collector: FlowCollector<List<CountryCard>?>) :
            FlowCollector<BaseResponse<List<CountryCard>>> {
            override suspend fun emit(value: BaseResponse<List<CountryCard>>) {
                // A failed response emits null whatever its data holds, and a succeeded one
                // forwards its data unchanged.
                collector.emit(if (value.isSucceed) value.data else null)
            }
        }

    }
}
