// Stand-in for the host platform's HrApiResponse: data on success, an error message on failure.
package kd.hr.hbp.common.api;

public class HrApiResponse<T> {
    private String errorMessage;
    private T data;

    public static <T> HrApiResponse<T> success(T data) {
        HrApiResponse<T> response = new HrApiResponse<>();
        response.data = data;
        return response;
    }

    public static <T> HrApiResponse<T> fail(String errorMessage) {
        HrApiResponse<T> response = new HrApiResponse<>();
        response.errorMessage = errorMessage;
        return response;
    }

    public boolean isSuccess() {
        return errorMessage == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getData() {
        return data;
    }
}
