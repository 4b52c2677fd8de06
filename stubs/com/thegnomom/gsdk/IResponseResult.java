// Stand-in for the maker's own GSDK (not served by a registry): the answer of a device check.
package com.thegnomom.gsdk;

public interface IResponseResult {
    void onSuccess(boolean success);

    void onFailure();
}
