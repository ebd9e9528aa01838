/*
 * Describes the request sent to the identification path and reads its reply as a ResponseBean
 * wrapping a LoginBean; the anonymous TypeReference subclass keeps that generic type at runtime
 * for Jackson.
 */
package app.realname;

import app.network.BaseRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.xqhy.gamesdk.login.bean.LoginBean;
import com.xqhy.gamesdk.network.bean.ResponseBean;

public class IdentificationRequest extends BaseRequest<ResponseBean<LoginBean>> {

    @Override
    public String getPath() {
        return "/api/user/identification";
    }

    @Override
    public TypeReference<ResponseBean<LoginBean>> createTypeReference() {
        return new TypeReference<ResponseBean<LoginBean>>(){};
    }
}
