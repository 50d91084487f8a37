/**
 * Declares six constants whose ordinal values follow their listed order.
 */
public enum eFormType {
    ThemMoi,
    ChinhSua,
    Xem,
    SaoChep,
    Xoa,
    Duyet,
}
