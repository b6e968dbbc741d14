/*
 * Tells JavaScript, under the name "transactionService", which operations the OperationManager is
 * running. Each operation is sent as its key and its class's simple name, for example {"id": key,
 * "type": "SignIn"}.
 */
package com.talbetec.kundenfibel.jsapi;

import com.talbetec.kundenfibel.library.operation.Operation;
import com.talbetec.kundenfibel.library.operation.OperationManager;

import org.json.JSONArray;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class TransactionApi extends StateApiService {

    private final OperationManager _operationManager;

    @Inject
    TransactionApi(OperationManager operationManager) {
        _operationManager = operationManager;
    }

    @Override
    public String getName() {
        return "transactionService";
    }

    @Override
    protected JSONObject getState() throws JSONException {
        JSONObject state = new JSONObject();
        JSONArray transactions = new JSONArray();
        // The type is the runtime class's simple name, so each operation subclass reports its own
        // name.
        for (Operation<?> operation : _operationManager.getCurrentOperations().clone().values()) {
            transactions.put(new JSONObject().put("id", operation.getKey()).put("type", operation.getClass().getSimpleName()));
        }
        state.put("transactions", transactions);
        return state;
    }

}
