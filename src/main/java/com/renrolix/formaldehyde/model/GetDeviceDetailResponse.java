package com.renrolix.formaldehyde.model;

import com.renrolix.formaldehyde.model.response.PackResponse;

/**
 * Answer of ConsumSoService.getDeviceInfo (device detail); only the shared result and error
 * wrappers of PackResponse.
 */
public class GetDeviceDetailResponse extends PackResponse {
}
