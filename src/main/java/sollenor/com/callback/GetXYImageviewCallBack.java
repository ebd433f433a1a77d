package sollenor.com.callback;

/**
 * 获取XY坐标的ImageView
 */
public interface GetXYImageviewCallBack {
    /**
     * 获取ImageView中xy坐标
     * @param ImageX    x坐标
     * @param ImageY    y坐标
     */
    void ImageXY(int ImageX, int ImageY);
}
